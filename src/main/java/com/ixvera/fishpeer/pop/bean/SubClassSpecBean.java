/*
 * Serializable data holder for one spec value: its ids, names and show type as strings, plus
 * selection, change and stock flags. SubclassSpecAdapter reads isStock and isSelect to style a
 * value's label. All three flags start as false, so until setStock(true) is called a value is
 * drawn as out of stock and disabled.
 */
package com.ixvera.fishpeer.pop.bean;

import java.io.Serializable;

public class SubClassSpecBean implements Serializable {
    private String spec_value_id;
    private String spec_id;
    private String spec_name;
    private String spec_value_name;
    /**
     * Kept as a plain string; nothing in this class parses or checks it.
     */
    private String spec_show_type;
    //是否选中
    private boolean isSelect;
    private boolean isChange;//是否改变
    /**
     * Defaults to false, meaning a freshly built or deserialized bean without this field set
     * counts as having no stock.
     */
    private boolean isStock;//是否剩余库存


    public boolean isSelect() {
        return isSelect;
    }

    /**
     * A plain assignment with no redraw; a list showing this bean changes only when its adapter
     * rebinds the row.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public boolean isStock() {
        return isStock;
    }

    public void setStock(boolean stock) {
        isStock = stock;
    }

    public String getSpec_value_id() {
        return spec_value_id;
    }

    public void setSpec_value_id(String spec_value_id) {
        this.spec_value_id = spec_value_id;
    }

    public String getSpec_show_type() {
        return spec_show_type;
    }

    public void setSpec_show_type(String spec_show_type) {
        this.spec_show_type = spec_show_type;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_value_name() {
        return spec_value_name;
    }

    public void setSpec_value_name(String spec_value_name) {
        this.spec_value_name = spec_value_name;
    }
}
