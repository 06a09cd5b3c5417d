/*
 * Holds one page of flow records as a list, where each RecordsBean carries a remark, a money
 * amount and a creation time as strings; MoneyAdapter shows these one per row.
 */
package com.ixvera.fishpeer.ui.fishfarm.bean;

import java.util.List;

/**
 * 鱼塘钱包流水（分页）
 */
public class FishFarmFlowRecordBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条流水
     */
    public static class RecordsBean {
        private String remark;
        private String money;
        private String createTime;

        public String getRemark() {
            return remark;
        }

        public String getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
