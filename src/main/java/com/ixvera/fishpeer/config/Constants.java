package com.ixvera.fishpeer.config;

/**
 * 常量
 */
public class Constants {
    /**
     * 分页每页条数
     */
    public static int page_size = 10;
}
