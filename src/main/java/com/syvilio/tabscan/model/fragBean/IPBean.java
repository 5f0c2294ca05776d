/*
 * Holds an id string and an IP string as a plain mutable pair; the two-argument constructor and
 * the setters store values as given, and toString renders both fields inside braces.
 */
package com.syvilio.tabscan.model.fragBean;

public class IPBean {
    private String id ;
    private String IP;

    public IPBean(){

    }

    public IPBean(String id, String IP){
        this.id = id ;
        this.IP = IP ;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIp() {
        return IP;
    }

    public void setIp(String ip) {
        this.IP = ip;
    }

    @Override
    public String toString() {
        return "IPBean{" +
                "id='" + id + '\'' +
                ", IP='" + IP + '\'' +
                '}';
    }
}
