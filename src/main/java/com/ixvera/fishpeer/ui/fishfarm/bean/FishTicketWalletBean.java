/*
 * Holds a total ticket count and a list of per-pit entries, each with an id, a pit name, an
 * integer ticket count and an integer isStopSell flag.
 */
package com.ixvera.fishpeer.ui.fishfarm.bean;

import java.util.List;

/**
 * 鱼塘当日鱼票
 */
public class FishTicketWalletBean {

    /**
     * ticketSum is text while each ticketNum is an int, so comparing the total with the entries
     * needs a parse first.
     */
    private String ticketSum;
    private List<FishTicketBean> list;

    public String getTicketSum() {
        return ticketSum;
    }

    public List<FishTicketBean> getList() {
        return list;
    }

    /**
     * 一个塘口的鱼票
     */
    public static class FishTicketBean {
        private String id;
        private String pitName;
        private int ticketNum;
        private int isStopSell;

        public String getId() {
            return id;
        }

        public String getPitName() {
            return pitName;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public int getIsStopSell() {
            return isStopSell;
        }
    }
}
