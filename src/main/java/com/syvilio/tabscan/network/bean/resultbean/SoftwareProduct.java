/*
 * Models a software product with localized names, code, OS, price and a deletion flag, linked
 * many-to-many to hardware series and hardware products. Each scalar field has a plain setter and
 * a fluent method of the same name that returns this for chaining. The add and remove methods for
 * series and hwProducts also update the other object's getSoftwares() collection, while the bulk
 * setters and fluent set methods only swap the reference. Identity for equals and hashCode rests
 * on id alone.
 */
package com.syvilio.tabscan.network.bean.resultbean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class SoftwareProduct implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable after compatible changes to the class;
	 * change it only when old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private String nameHK;

	private String nameEN;

	private String code;

	private OS os;

	private String icon;

	private Float price;

	private Boolean isDeleted;

	private String createdDate;

	private SoftwareType type;

	/**
	 * Starts as an empty HashSet, so addSeries and removeSeries work on a new instance without a
	 * setter call first; passing null to series or setSeries makes those later calls throw
	 * NullPointerException.
	 */
	private Set<HwProductSeries> series = new HashSet<>();

	private Set<HardwareProduct> hwProducts = new HashSet<>();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public SoftwareProduct name(String name) {
		this.name = name;
		return this;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameHK() {
		return nameHK;
	}

	public SoftwareProduct nameHK(String nameHK) {
		this.nameHK = nameHK;
		return this;
	}

	public void setNameHK(String nameHK) {
		this.nameHK = nameHK;
	}

	public String getNameEN() {
		return nameEN;
	}

	public SoftwareProduct nameEN(String nameEN) {
		this.nameEN = nameEN;
		return this;
	}

	public void setNameEN(String nameEN) {
		this.nameEN = nameEN;
	}

	public String getCode() {
		return code;
	}

	public SoftwareProduct code(String code) {
		this.code = code;
		return this;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public OS getOs() {
		return os;
	}

	public SoftwareProduct os(OS os) {
		this.os = os;
		return this;
	}

	public void setOs(OS os) {
		this.os = os;
	}

	public String getIcon() {
		return icon;
	}

	public SoftwareProduct icon(String icon) {
		this.icon = icon;
		return this;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Float getPrice() {
		return price;
	}

	public SoftwareProduct price(Float price) {
		this.price = price;
		return this;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Boolean isIsDeleted() {
		return isDeleted;
	}

	public SoftwareProduct isDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public SoftwareProduct createdDate(String createdDate) {
		this.createdDate = createdDate;
		return this;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public SoftwareType getType() {
		return type;
	}

	public SoftwareProduct type(SoftwareType softwareType) {
		this.type = softwareType;
		return this;
	}

	public void setType(SoftwareType softwareType) {
		this.type = softwareType;
	}

	public Set<HwProductSeries> getSeries() {
		return series;
	}

	/**
	 * Replaces the set reference and returns this; the series in the old or new set are not
	 * updated, so their getSoftwares() collections keep whatever they held.
	 */
	public SoftwareProduct series(Set<HwProductSeries> hwProductSeries) {
		this.series = hwProductSeries;
		return this;
	}

	/**
	 * Adds the series here, then adds this product to the series' getSoftwares() collection so
	 * both sides agree; a null argument is stored in this set first and then throws
	 * NullPointerException on the second step.
	 */
	public SoftwareProduct addSeries(HwProductSeries hwProductSeries) {
		this.series.add(hwProductSeries);
		hwProductSeries.getSoftwares().add(this);
		return this;
	}

	public SoftwareProduct removeSeries(HwProductSeries hwProductSeries) {
		this.series.remove(hwProductSeries);
		hwProductSeries.getSoftwares().remove(this);
		return this;
	}

	public void setSeries(Set<HwProductSeries> hwProductSeries) {
		this.series = hwProductSeries;
	}

	public Set<HardwareProduct> getHwProducts() {
		return hwProducts;
	}

	public SoftwareProduct hwProducts(Set<HardwareProduct> hardwareProduct) {
		this.hwProducts = hardwareProduct;
		return this;
	}

	/**
	 * Same two-sided update as addSeries; since hashCode uses id, changing this product's id after
	 * it went into a HashSet leaves it in the wrong bucket, so later remove calls may not find it.
	 */
	public SoftwareProduct addHwProducts(HardwareProduct hardwareProduct) {
		this.hwProducts.add(hardwareProduct);
		hardwareProduct.getSoftwares().add(this);
		return this;
	}

	public SoftwareProduct removeHwProducts(HardwareProduct hardwareProduct) {
		this.hwProducts.remove(hardwareProduct);
		hardwareProduct.getSoftwares().remove(this);
		return this;
	}

	public void setHwProducts(Set<HardwareProduct> hardwareProduct) {
		this.hwProducts = hardwareProduct;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		SoftwareProduct softwareProduct = (SoftwareProduct) o;
		// Two distinct objects with a null id are never equal, even if every other field matches;
		// only the reference check above makes such an object equal to itself.
		if (softwareProduct.getId() == null || getId() == null) {
			return false;
		}
		return Objects.equals(getId(), softwareProduct.getId());
	}

	@Override
	public int hashCode() {
		// Uses only id, matching equals; every instance with a null id hashes to 0.
		return Objects.hashCode(getId());
	}

	@Override
	public String toString() {
		// Prints scalar fields only, leaving out type, series and hwProducts, so printing does not
		// walk into the linked objects.
		return "SoftwareProduct{" + "id=" + getId() + ", name='" + getName() + "'" + ", nameHK='" + getNameHK() + "'"
				+ ", nameEN='" + getNameEN() + "'" + ", code='" + getCode() + "'" + ", os='" + getOs() + "'"
				+ ", icon='" + getIcon() + "'" + ", price=" + getPrice() + ", isDeleted='" + isIsDeleted() + "'"
				+ ", createdDate='" + getCreatedDate() + "'" + "}";
	}
}
