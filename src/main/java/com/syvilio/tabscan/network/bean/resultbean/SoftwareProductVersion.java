/*
 * Holds one downloadable version of a software product: the server-side record (version number and
 * code, publish status, PDF and file URLs, size, language, owning SoftwareProduct, test hardware
 * and users) together with client-side state such as a FileDownloader BaseDownloadTask, progress,
 * install and current status, an expand flag and a list position. Server fields follow the
 * SoftwareProduct pattern of a setter plus a fluent method returning this; the local fields have
 * plain getters and setters only. equals and hashCode use id alone, so two copies of the same
 * version compare equal whatever their download or display state.
 */
package com.syvilio.tabscan.network.bean.resultbean;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SoftwareProductVersion implements Serializable {
    /**
     * The TYPE_* values are built from TYPE_SYS_CONTENT, giving 1, 2, 3 and 4; they are ints like
     * beanType, and changing TYPE_SYS_CONTENT shifts all four together.
     */
    public static final int TYPE_SYS_CONTENT = 1;// 车系列表
    public static final int TYPE_DIAGNOSE_CONTENT = TYPE_SYS_CONTENT + 1;// 车系软件列表
    public static final int TYPE_MAINTAIN_CONTENT = TYPE_SYS_CONTENT + 2;// 维保软件列表
    public static final int TYPE_TPMS_CONTENT = TYPE_SYS_CONTENT + 3;// TPMS软件列表

	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	private String versionNo;

	private Integer versionCode;

	private SoftwarePublishStatus publishStatus;

	private String createdDate;

	private String updatedDate;

	private String summary;

	private String addition;

	private String forCarPdfUrl;

	private String descPdfUrl;

	private String contentPdfUrl;

	private String url;

	private String image;

	private Long size;

	private ProductLanguage lang;

	private SoftwareProduct swProduct;

	/**
	 * A List, not a Set like testUsers, so the same hardware can appear twice; removeTestHw drops
	 * only the first equal entry.
	 */
	private List<HardwareProduct> testHws = new ArrayList<>();

	private Set<User> testUsers = new HashSet<>();

	private String dbToubleName;
	/**
	 * Typed as Object, so any listener or tag can be stored; callers must cast it back to the type
	 * they put in.
	 */
	private Object tagDownListener;
	private String unZipTag;
	private boolean isWaitAllDown;// 是否等待下载
	private int installState;// 安装状态
	private Object tagView;
	/**
	 * Same byte type as the INSTALL_* constants below; it starts at 0, which equals none of them.
	 */
	private byte currStatus;
	private boolean booleanExpand;
	/**
	 * Holds a task from the FileDownloader library; setting it only stores the reference and does
	 * not start or cancel anything.
	 */
	private BaseDownloadTask task;
	private float progress;
	private int imageRes;
	private int importance;
	private long flatPosition;

    /**
     * VERLIST_FILE_NAME, VERINFO_FILE_NAME and VEHIVER_KEY are shared string constants; nothing in
     * this class reads them.
     */
    public static final String VERLIST_FILE_NAME = "VerList.ini";
    public static final String VERINFO_FILE_NAME = "VerInfo.ini";// 版本信息文件
    public static final String VEHIVER_KEY = "VehiVer";// 版本号

    /**
     * INSTALL_FAIL is cast from 142, which lies outside the byte range, so it wraps to -114; the
     * other three constants keep their written values.
     */
    public static final byte INSTALL_SUCCESS = 111;
    public static final byte INSTALLING = 112;
    public static final byte INSTALL_FAIL = (byte) 142;
    public static final byte INSTALL_WAITING = 115;
    /**
     * A String, so the int TYPE_* constants cannot be stored here; beanType is the int field of
     * matching type.
     */
    private String type;
    private boolean isDownloading = false;

    /**
     * A long kept apart from id and left out of equals and hashCode.
     */
    public long getFlatPosition() {
        return flatPosition;
    }

    public void setFlatPosition(long flatPosition) {
        this.flatPosition = flatPosition;
    }

    public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public SoftwareProductVersion name(String name) {
		this.name = name;
		return this;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public SoftwareProductVersion summary(String summary) {
		this.summary = summary;
		return this;
	}

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getAddition() {
		return addition;
	}

	public SoftwareProductVersion addition(String addition) {
		this.addition = addition;
		return this;
	}

    /**
     * Compares the product code case-insensitively, so ABC matches abc; swProduct and its code
     * must be non-null or this throws NullPointerException, while a null argument just returns
     * false.
     */
    public boolean isMatch(String code) {
        return swProduct.getCode().equalsIgnoreCase(code);
    }

    public void setAddition(String addition) {
		this.addition = addition;
	}

	public String getForCarPdfUrl() {
		return forCarPdfUrl;
	}

	public SoftwareProductVersion forCarPdfUrl(String forCarPdfUrl) {
		this.forCarPdfUrl = forCarPdfUrl;
		return this;
	}

	public void setForCarPdfUrl(String forCarPdfUrl) {
		this.forCarPdfUrl = forCarPdfUrl;
	}

	public String getDescPdfUrl() {
		return descPdfUrl;
	}

	public SoftwareProductVersion descPdfUrl(String descPdfUrl) {
		this.descPdfUrl = descPdfUrl;
		return this;
	}

	public void setDescPdfUrl(String descPdfUrl) {
		this.descPdfUrl = descPdfUrl;
	}

	public String getContentPdfUrl() {
		return contentPdfUrl;
	}

	public SoftwareProductVersion contentPdfUrl(String contentPdfUrl) {
		this.contentPdfUrl = contentPdfUrl;
		return this;
	}

	public void setContentPdfUrl(String contentPdfUrl) {
		this.contentPdfUrl = contentPdfUrl;
	}

	public String getImage() {
		return image;
	}

	public SoftwareProductVersion image(String image) {
		this.image = image;
		return this;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public SoftwareProductVersion url(String url) {
		this.url = url;
		return this;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public SoftwareProductVersion versionNo(String versionNo) {
		this.versionNo = versionNo;
		return this;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public Integer getVersionCode() {
		return versionCode;
	}

	public SoftwareProductVersion versionCode(Integer versionCode) {
		this.versionCode = versionCode;
		return this;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public SoftwarePublishStatus getPublishStatus() {
		return publishStatus;
	}

	public SoftwareProductVersion publishStatus(SoftwarePublishStatus publishStatus) {
		this.publishStatus = publishStatus;
		return this;
	}

	public void setPublishStatus(SoftwarePublishStatus publishStatus) {
		this.publishStatus = publishStatus;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public SoftwareProductVersion createdDate(String createdDate) {
		this.createdDate = createdDate;
		return this;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	public SoftwareProductVersion updatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
		return this;
	}

	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}

	public SoftwareProduct getSwProduct() {
		return swProduct;
	}

	public SoftwareProductVersion swProduct(SoftwareProduct softwareProduct) {
		this.swProduct = softwareProduct;
		return this;
	}

	public void setSwProduct(SoftwareProduct softwareProduct) {
		this.swProduct = softwareProduct;
	}

	public ProductLanguage getLang() {
		return lang;
	}

	public SoftwareProductVersion lang(ProductLanguage productLanguage) {
		this.lang = productLanguage;
		return this;
	}

	public void setLang(ProductLanguage productLanguage) {
		this.lang = productLanguage;
	}

	public List<HardwareProduct> getTestHws() {
		return testHws;
	}

	/**
	 * Replaces the list reference; a null here makes later addTestHw and removeTestHw calls throw
	 * NullPointerException.
	 */
	public SoftwareProductVersion testHws(List<HardwareProduct> hardwareProduct) {
		this.testHws = hardwareProduct;
		return this;
	}

	/**
	 * Only this side is updated; HardwareProduct gets no back-reference, unlike
	 * SoftwareProduct.addHwProducts.
	 */
	public SoftwareProductVersion addTestHw(HardwareProduct hardwareProduct) {
		this.testHws.add(hardwareProduct);
		return this;
	}

	public SoftwareProductVersion removeTestHw(HardwareProduct hardwareProduct) {
		this.testHws.remove(hardwareProduct);
		return this;
	}

	public void setTestHws(List<HardwareProduct> hardwareProduct) {
		this.testHws = hardwareProduct;
	}

	public Set<User> getTestUsers() {
		return testUsers;
	}

	public SoftwareProductVersion testUsers(Set<User> user) {
		this.testUsers = user;
		return this;
	}

	/**
	 * Set semantics apply: adding a user already present by User's equals leaves the set
	 * unchanged.
	 */
	public SoftwareProductVersion addTestUser(User user) {
		this.testUsers.add(user);
		return this;
	}

	public SoftwareProductVersion removeTestUser(User user) {
		this.testUsers.remove(user);
		return this;
	}

	public void setTestUsers(Set<User> user) {
		this.testUsers = user;
	}

	public String getDbToubleName() {
		return dbToubleName;
	}

	public void setDbToubleName(String dbToubleName) {
		this.dbToubleName = dbToubleName;
	}

	public Object getTagDownListener() {
		return tagDownListener;
	}

	public void setTagDownListener(Object tagDownListener) {
		this.tagDownListener = tagDownListener;
	}

	public String getUnZipTag() {
		return unZipTag;
	}

	public void setUnZipTag(String unZipTag) {
		this.unZipTag = unZipTag;
	}

	public boolean isWaitAllDown() {
		return isWaitAllDown;
	}

	public void setWaitAllDown(boolean waitAllDown) {
		isWaitAllDown = waitAllDown;
	}

	public int getInstallState() {
		return installState;
	}

	public void setInstallState(int installState) {
		this.installState = installState;
	}

	public Object getTagView() {
		return tagView;
	}

	public void setTagView(Object tagView) {
		this.tagView = tagView;
	}

	public byte getCurrStatus() {
		return currStatus;
	}

	public void setCurrStatus(byte currStatus) {
		this.currStatus = currStatus;
	}

	public boolean isBooleanExpand() {
		return booleanExpand;
	}

	public void setBooleanExpand(boolean booleanExpand) {
		this.booleanExpand = booleanExpand;
	}

	public BaseDownloadTask getTask() {
		return task;
	}

	public void setTask(BaseDownloadTask task) {
		this.task = task;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public int getImageRes() {
		return imageRes;
	}

	public void setImageRes(int imageRes) {
		this.imageRes = imageRes;
	}

	public int getImportance() {
		return importance;
	}

	public void setImportance(int importance) {
		this.importance = importance;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		SoftwareProductVersion softwareProductVersion = (SoftwareProductVersion) o;
		// Distinct objects with a null id never compare equal; the reference check above still
		// makes an object equal to itself.
		if (softwareProductVersion.getId() == null || getId() == null) {
			return false;
		}
		return Objects.equals(getId(), softwareProductVersion.getId());
	}

	@Override
	public int hashCode() {
		// Only id feeds the hash, so changing download or display fields while the object sits in
		// a HashSet or as a HashMap key keeps lookups working, but changing id leaves it in the
		// wrong bucket.
		return Objects.hashCode(getId());
	}

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    /**
     * Declared after its accessors, which has no effect in Java; it defaults to 0, below
     * TYPE_SYS_CONTENT, so a version never set matches none of the TYPE_* values.
     */
    private int beanType;

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }
}
