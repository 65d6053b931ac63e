package com.quadalio.xiaoyustory.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 升级信息中的一个安装文件（XML）
 */
@Root(name = "file", strict = false)
public class FileEntity {

    @Element(name = "name", required = false)
    private String name;                // 文件名

    /**
     * UpgradeEntity.getTargetFileEntity compares this value across files to pick the highest, so a
     * file lacking it ranks at 0.
     */
    @Element(name = "versionCode", required = false)
    private int versionCode;            // 版本号

    @Element(name = "versionName", required = false)
    private String versionName;         // 版本名

    @Element(name = "description", required = false)
    private String description;         // 更新说明

    @Element(name = "downloadUrl", required = false)
    private String downloadUrl;         // 下载地址

    @Element(name = "md5Sum", required = false)
    private String md5Sum;              // 文件的MD5

    public String getName() {
        return name;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5Sum() {
        return md5Sum;
    }
}
