package com.garlano.mytuner.dataprovider.api;

/**
 * A country of the radios update ("countries"). setNotEnabled takes the row's "enabled" flag,
 * which isActive returns.
 */
public final class Country {
    private long id;
    private String name;
    private String flag;
    private String code;
    private boolean dontShowInFilterList;
    private boolean useState;
    private boolean active;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getDontShowInFilterList() {
        return dontShowInFilterList;
    }

    public void setDontShowInFilterList(boolean dontShowInFilterList) {
        this.dontShowInFilterList = dontShowInFilterList;
    }

    public boolean getUseState() {
        return useState;
    }

    public void setUseState(boolean useState) {
        this.useState = useState;
    }

    public boolean isActive() {
        return active;
    }

    public void setNotEnabled(boolean active) {
        this.active = active;
    }
}
