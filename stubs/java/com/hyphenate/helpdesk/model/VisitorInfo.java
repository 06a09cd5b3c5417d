// Stand-in for the Easemob customer-service SDK's VisitorInfo (not served by any registry): the visitor's details, Serializable for an Intent extra.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/**
 * Only stores the values; toString prints each one, an unset one as "null", whereas the SDK sends
 * this info to the service with a message.
 */
public class VisitorInfo implements Serializable {

    private String nickName;
    private String name;
    private String qq;
    private String companyName;
    private String description;
    private String phone;
    private String email;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo qq(String qq) {
        this.qq = qq;
        return this;
    }

    public VisitorInfo companyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo email(String email) {
        this.email = email;
        return this;
    }

    @Override
    public String toString() {
        return "访客：" + nickName + "（" + name + "） 电话：" + phone
                + " QQ：" + qq + " 公司：" + companyName + " 邮箱：" + email + " 说明：" + description;
    }
}
