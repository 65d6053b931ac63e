package com.quadalio.xiaoyustory.entity;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * 版本更新信息（XML）：&lt;upgrade&gt;下的&lt;file&gt;列表
 */
@Root(name = "upgrade", strict = false)
public class UpgradeEntity {

    @ElementList(entry = "file", inline = true, required = false)
    private List<FileEntity> fileList;

    public List<FileEntity> getFileList() {
        return fileList;
    }

    /**
     * 取版本号最高的文件，列表为空时返回null
     */
    public static FileEntity getTargetFileEntity(List<FileEntity> fileList) {
        // Keeps the first file with the highest versionCode: because the test is strict >, for
        // codes 3, 5, 5 the first 5 wins; a null list also gives null.
        FileEntity target = null;
        if (fileList != null) {
            for (FileEntity file : fileList) {
                if (target == null || file.getVersionCode() > target.getVersionCode()) {
                    target = file;
                }
            }
        }
        return target;
    }
}
