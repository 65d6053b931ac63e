package com.quadalio.xiaoyustory.utils;

import android.text.TextUtils;

import com.quadalio.xiaoyustory.entity.Charge;
import com.quadalio.xiaoyustory.entity.Favorite;
import com.quadalio.xiaoyustory.entity.ImageList;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.SeriesItem;

import java.util.List;

/**
 * Description: 关于{@link com.quadalio.xiaoyustory.entity.ProgramBean}的工具类
 */

public class ProgramUtils {

    /**
     * getChargeType returns one of these or the raw getFree() value of the first charge, so these
     * constants share a range with getFree().
     */
    private static final int TYPE_FREE_ACTIVITY = 8;
    private static final int TYPE_VIP = 0;
    private final static int TYPE_PAY_ORDER = 1;

    /**
     * 获取收费类型
     * 免费活动时返回8，否则返回第一个收费项的free值，列表为空时返回0
     *
     * @param charges 收费列表
     * @return 对应上面状态
     */
    public static int getChargeType(List<Charge> charges) {
        int defaultType = TYPE_VIP;
        // A null or empty list gives 0, the same value as TYPE_VIP.
        if (null == charges || charges.size() <= 0) {
            return defaultType;
        }
        if (isFreeActivity(charges)) {
            defaultType = TYPE_FREE_ACTIVITY;
        } else {
            Charge charge = charges.get(0);
            // Only the first charge decides the type. Later entries are never read.
            defaultType = charge.getFree();
        }
        return defaultType;
    }

    /**
     * 是否可以点播系列
     */
    public static boolean canListenSeries(List<Charge> chargeList, SeriesItem charge) {
        int chargeType = ProgramUtils.getChargeType(chargeList);
        // Only the pay-order type can pass, and then only when isListener is 1. VIP, free activity
        // and every other type give false.
        if (chargeType == TYPE_PAY_ORDER) {
            if (charge != null) {
                int isListener = charge.getIsListener();
                return isListener == 1;
            } else {
                return false;
            }
        }
        return false;
    }

    public static boolean canListenProgram(ProgramBean bean) {
        int chargeType = ProgramUtils.getChargeType(bean.getCharge());
        if (chargeType == TYPE_PAY_ORDER) {
            int isListener = bean.getIsListener();
            return isListener == 1;
        }
        return false;
    }

    /***
     * 是否是免费活动
     *
     * @param charges 收费列表
     * @return true 如果是免费活动
     */
    public static boolean isFreeActivity(List<Charge> charges) {
        if (null == charges || charges.size() <= 0) {
            return false;
        }
        Charge charge = charges.get(0);
        // A free activity needs free == 1, a zero activity price, and two date strings with start
        // strictly before end. The current time is not checked.
        if (charge.getFree() != 1) {
            return false;
        }
        if (charge.getActivityPriceYuan() != 0) {
            return false;
        }
        if (TextUtils.isEmpty(charge.getActivityEndTime()) || TextUtils.isEmpty(charge.getActivityStartTime())) {
            return false;
        }
        if (!RegexUtils.isDate(charge.getActivityEndTime())
                || !RegexUtils.isDate(charge.getActivityStartTime())) {
            return false;
        }

        // Equal start and end times count as no activity.
        return DateUtils.parseTime(charge.getActivityEndTime())
                > DateUtils.parseTime(charge.getActivityStartTime());
    }


    /**
     * 根据返回的资源类型获取对应的图片
     *
     * @param type        图片类型，为0时以默认图片作为初值
     * @param programBean Json实体类
     * @return 返回对应的URL地址
     */
    public static String getImageUrlByType(int type, ProgramBean programBean) {
        String imageUrl = "";
        // Only type 0 falls back to getImageUrl. Any other type returns "" when no image matches.
        if (type == 0) {
            imageUrl = programBean.getImageUrl();
        }
        if (programBean.getImageList() != null && programBean.getImageList().size() > 0) {
            for (ImageList image : programBean.getImageList()) {
                int imageType = image.getType();
                // There is no break, so the last matching entry wins.
                if (imageType == type) {
                    imageUrl = image.getFileurl();
                }
            }
        }
        return imageUrl;
    }

    /**
     * 获取收藏图片对应类型的url
     */
    public static String getFavoriteImageUrl(int type, Favorite favorite) {
        // Unlike getImageUrlByType, there is no fallback: "" when no image matches.
        String imageUrl = "";
        if (favorite.getImageList() != null && favorite.getImageList().size() > 0) {
            for (ImageList image : favorite.getImageList()) {
                int imageType = image.getType();
                if (imageType == type) {
                    imageUrl = image.getFileurl();
                }
            }
        }
        return imageUrl;
    }
}
