/*
 * Models a hardware product series with a series code, a name and a set of software products.
 * addSoftware and removeSoftware keep both sides of the link in step by also updating the
 * software's own series set, while softwares(...) and setSoftwares replace only this side.
 * Equality and hash code use id only, with a null id matching nothing but the same reference.
 */
package com.syvilio.tabscan.network.bean.resultbean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * A HwProductSeries.
 */
public class HwProductSeries implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String series;

    private String name;

    /**
     * Starts as an empty HashSet so addSoftware works on a new instance; softwares(...) and
     * setSoftwares store the given set itself, not a copy.
     */
    private Set<SoftwareProduct> softwares = new HashSet<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeries() {
        return series;
    }

    public HwProductSeries series(String series) {
        this.series = series;
        return this;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getName() {
        return name;
    }

    public HwProductSeries name(String name) {
        this.name = name;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Set<SoftwareProduct> getSoftwares() {
        return softwares;
    }

    public HwProductSeries softwares(Set<SoftwareProduct> softwareProducts) {
        this.softwares = softwareProducts;
        return this;
    }

    /**
     * Adds the software here first and then adds this series to that software's series set. A null
     * argument is added to this set and then throws NullPointerException at the second step.
     */
    public HwProductSeries addSoftware(SoftwareProduct softwareProduct) {
        this.softwares.add(softwareProduct);
        softwareProduct.getSeries().add(this);
        return this;
    }

    /**
     * Removes the link from both sides; lookup in the other set uses this series' id-based hash,
     * so id must not change while it is linked.
     */
    public HwProductSeries removeSoftware(SoftwareProduct softwareProduct) {
        this.softwares.remove(softwareProduct);
        softwareProduct.getSeries().remove(this);
        return this;
    }

    public void setSoftwares(Set<SoftwareProduct> softwareProducts) {
        this.softwares = softwareProducts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HwProductSeries hwProductSeries = (HwProductSeries) o;
        // Unsaved series with null ids never compare equal, even when their series and name match.
        if (hwProductSeries.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), hwProductSeries.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        // Omits softwares, so printing a series does not print its linked products.
        return "HwProductSeries{" +
            "id=" + getId() + ", "+
            "series='" + getSeries() + '\'' +
            ", name='" + getName() + '\'' +
            '}';
    }
}
