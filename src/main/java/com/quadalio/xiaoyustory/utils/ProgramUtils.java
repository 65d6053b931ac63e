/*
 * Static helpers that turn server entities into ProgramBean objects and list items. getChargeType
 * reads the first charge entry and uses isFreeActivity to pick out a free activity, and the two
 * canListen checks build on its result. Orders, album episodes, favorites and bookmarks are each
 * copied field by field into new ProgramBean lists, and filterPlayablePrograms trims a list to
 * types 1 and 2. buildProgramItems walks a page of programs, fills bad air dates from the item
 * before, and interleaves date headers with programs, continuing the numbering of an earlier page.
 */
package com.quadalio.xiaoyustory.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.entity.BookMark;
import com.quadalio.xiaoyustory.entity.Charge;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.entity.Favorite;
import com.quadalio.xiaoyustory.entity.ImageList;
import com.quadalio.xiaoyustory.entity.OrderBean;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramList;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.entity.SeriesItem;
import com.quadalio.xiaoyustory.smallquestion.QuestionItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Description: 关于{@link com.quadalio.xiaoyustory.entity.ProgramBean}的工具类
 */

public class ProgramUtils {

    /**
     * These are the charge type codes from getChargeType: 8 marks a free activity and 0 is
     * returned for a missing or empty list. 1 is the only value under which the canListen checks
     * look at the listener flag.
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
        // The first charge decides. For example, a first entry with free 1, activity price 0 and a
        // start time before its end time gives 8, while the same entry with a nonzero activity
        // price gives its free value, 1.
        int defaultType = TYPE_VIP;
        if (null == charges || charges.size() <= 0) {
            return defaultType;
        }
        if (isFreeActivity(charges)) {
            defaultType = TYPE_FREE_ACTIVITY;
        } else {
            Charge charge = charges.get(0);
            defaultType = charge.getFree();
        }
        return defaultType;
    }

    /**
     * 是否可以点播系列
     */
    public static boolean canListenSeries(List<Charge> chargeList, SeriesItem charge) {
        // Access needs a charge type of exactly 1 and an episode listener flag of 1. Types 0 and
        // 8, and a null episode, all give false.
        int chargeType = ProgramUtils.getChargeType(chargeList);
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
        // bean must be non-null, since its charge list is read first. As with episodes, only type
        // 1 together with a listener flag of 1 returns true.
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
        // Only the first charge is examined. It counts as a free activity when free is 1, the
        // activity price is 0, both times are non-empty and pass RegexUtils.isDate, and the parsed
        // end is strictly later than the start. The current time is never compared with either
        // bound.
        Charge charge = charges.get(0);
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
        // For type 0 the plain image URL is the fallback; for any other type the fallback is an
        // empty string.
        String imageUrl = "";
        if (type == 0) {
            imageUrl = programBean.getImageUrl();
        }
        if (programBean.getImageList() != null && programBean.getImageList().size() > 0) {
            // The loop does not stop at a match, so the last entry of the wanted type wins. With
            // entries of types 1, 0, 0 and type 0 requested, the third entry's URL is returned.
            for (ImageList image : programBean.getImageList()) {
                int imageType = image.getType();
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
        // There is no fallback URL here, so an empty string comes back when no entry matches; the
        // last matching entry wins.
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

    private static final String TAG = "XiaoYuUtil";

    /**
     * 生成唯一秘钥
     *
     * @param context 上下文
     * @return 秘钥
     */
    public static String generateKey(Context context) {
        // The context argument is not used; the key is whatever AuthUtils.deviceId returns.
        return AuthUtils.deviceId();
    }

    private static String generateRandomKey() {
        // The ten date digits come first, so the key is those plus the first five characters of
        // the random int's decimal text, which may include a minus sign. For example, 0108093015
        // and -123456789 give 0108093015-1234.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date d = new Date();
        String date = simpleDateFormat.format(d);
        Random random = new Random();
        int i = random.nextInt();
        String s = date + i;
        String key = s.substring(0, 15);
        Log.i(TAG, "[dev] getRandom: key = " + key);
        return key;
    }

    /**
     * 格式化日期
     * <p>
     * 如：2019-1-8
     *
     * @param dateStr yyyy-MM-dd
     * @return date如2019-1-8
     */
    @Nullable
    public static String formatDateShort(String dateStr) {

        // Empty input and unparsable input both give null, so callers must handle a null result.
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }

        String result = null;

        String resultDateStr = "";

        // SimpleDateFormat is lenient by default, and parse reads only a leading match, so
        // trailing text such as a time after the date is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            //若日期不是今年，则加上年份
            if (!DateUtils.isThisYear(date)) {
                resultDateStr += +calendar.get(Calendar.YEAR) + "-";
            }
            // Calendar months count from 0, hence the plus one. 2019-01-08 gives 2019-1-8 in
            // another year and 1-8 during 2019.
            resultDateStr += (calendar.get(Calendar.MONTH) + 1) + "-";
            resultDateStr += calendar.get(Calendar.DAY_OF_MONTH);
            result = resultDateStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 转化节目组列表
     * <p>
     *
     * @param programs    节目组
     * @param lastBeanRef 前一个节目组的最后一个节目
     * @return 节目组列表
     */
    public static List<QuestionItem> buildProgramItems(ProgramListLocal programs, @Nullable QuestionItem lastBeanRef) {
        List<QuestionItem> questionItems = new ArrayList<>();

        // Numbering continues from the previous page's last item, so a page after item 20 starts
        // at 21; with no previous item it starts at 1.
        int index = lastBeanRef == null ? 0 : lastBeanRef.getNumber();
        String dateStr;

        if (programs.getList() != null) {
            // After the first program this holds the most recent program item, whose title is its
            // extracted date. Header items are never stored here.
            QuestionItem lastBeanRef2 = lastBeanRef;
            QuestionItem questionItem;

            for (int i = 0; i < programs.getList().size(); i++) {
                ProgramBean programBean = programs.getList().get(i);

                // Null entries are skipped without using up a number.
                if (programBean == null) {
                    continue;
                }

                // A missing air date is copied from the previous program, and the bean in the
                // caller's list is changed in place.
                if (TextUtils.isEmpty(programBean.getOrgairdate())) {
                    com.mimelor.retrofit.utils.Logger.log(TAG, "TextUtils.isEmpty(programBean.getOrgairdate() true");
                    if (lastBeanRef2 != null) {
                        programBean.setOrgairdate(lastBeanRef2.getProgram().getOrgairdate());
                    }
                }

                String orgairdate = programBean.getOrgairdate();
                // A value that is not a date or time falls back to the previous item's title,
                // which is that item's date, so the program joins the previous date group.
                if (!RegexUtils.isDateOrTime(orgairdate)) {
                    com.mimelor.retrofit.utils.Logger.log(TAG, "!RegexUtils.isDateOrTime(orgairdate) true");
                    if (lastBeanRef2 != null) {
                        programBean.setOrgairdate(lastBeanRef2.getTitle());
                        orgairdate = lastBeanRef2.getTitle();
                    }
                }

                //过滤掉时分秒
                dateStr = DateUtils.extractDate(orgairdate);

                // Programs whose date cannot be extracted are left out and do not advance the
                // number.
                if (TextUtils.isEmpty(dateStr)) {
                    com.mimelor.retrofit.utils.Logger.log(TAG, "programBean " + programBean.getName() + " orgairdate = " + orgairdate);
                    continue;
                }

                String tag = "";

                // A header tag is made only for the first program or when the date differs from
                // the previous program's. A null from formatDateShort counts as empty below, so
                // then no header is added.
                if (lastBeanRef2 == null || !dateStr.equals(lastBeanRef2.getTitle())) {
                    //若日期等于今天，则显示成“今天”
                    if (DateUtils.isToday(dateStr)) {
                        tag = XiaoYuApp.getApp().getString(R.string.str_today);
                    } else {
                        tag = formatDateShort(dateStr);
                    }
                }

                // A header and its program share one number. Two programs on 2019-01-08 and then
                // one on 2019-01-09, after item 20, give header 21, program 21, program 22, header
                // 23, program 23.
                index++;
                com.mimelor.retrofit.utils.Logger.log(TAG, "index " + index);
                //类型0为日期标题，类型1为节目
                if (!TextUtils.isEmpty(tag)) {
                    questionItems.add(new QuestionItem(0, null, tag, index, programs.getProgramListUrl()));
                }

                questionItem = new QuestionItem(1, programBean, dateStr, index, programs.getProgramListUrl());

                questionItems.add(questionItem);

                lastBeanRef2 = questionItem;
            }
        }
        return questionItems;
    }

    /**
     * 将订单Bean转化为期数Bean
     *
     * @param list 订单列表
     */
    public static List<ProgramBean> convertOrdersToPrograms(List<OrderBean> list) {
        // Only id, media type, image URL, detail URL and name are copied; other fields keep the
        // ProgramBean defaults. A null list throws.
        List<ProgramBean> programs = new ArrayList<>();
        for (OrderBean bean : list) {
            ProgramBean program = new ProgramBean();
            program.setId(bean.getId());
            program.setType(bean.getMediaType());
            program.setImageUrl(bean.getImageUrl());
            program.setDetailUrl(bean.getDetailUrl());
            program.setName(bean.getName());
            programs.add(program);
        }
        return programs;
    }

    /**
     * 将专辑的期数列表转换为统一的节目bean
     *
     * @param list 专辑期数列表
     * @return 节目列表
     */
    public static List<ProgramBean> convertSeriesToPrograms(String folderDetailUrl, DetailInfoData detailInfo, List<SeriesItem> list) {
        // Each episode gets type 2, the album's detail URL, and the same charge and image list
        // objects from detailInfo. The charge checks therefore treat all episodes alike, while
        // each episode keeps its own listener flag.
        List<ProgramBean> programs = new ArrayList<>();
        int position = 0;
        for (SeriesItem seriesItem : list) {
            ProgramBean program = new ProgramBean();
            program.setId(seriesItem.getId());
            program.setType(2);
            program.setImageUrl(seriesItem.getImage());
            program.setTerminalStateUrl(seriesItem.getTerminalStateUrl());
            program.setName(seriesItem.getName());
            program.setCharge(detailInfo.getCharge());
            program.setImageList(detailInfo.getImageList());
            program.setIsListener(seriesItem.getIsListener());
            program.setDetailUrl(folderDetailUrl);
            program.setConvertFromSeriesItem(true);
            // This is the zero-based index in the input list, counting every entry.
            program.setSeriesPosition(position);
            programs.add(program);
            position++;
        }
        return programs;
    }

    /**
     * 将收藏转化为期数Bean
     *
     * @param list 收藏列表
     */
    public static List<ProgramBean> convertFavoritesToPrograms(List<Favorite> list) {
        List<ProgramBean> programs = new ArrayList<>();
        for (Favorite bean : list) {
            // Besides the basic fields, the category id, image list, terminal state URL and charge
            // are copied. The single image goes to imageUrl.
            ProgramBean program = new ProgramBean();
            program.setId(bean.getId());
            program.setCategoryid(bean.getCategoryid());
            program.setType(bean.getType());
            program.setImageUrl(bean.getImage());
            program.setDetailUrl(bean.getDetailUrl());
            program.setName(bean.getName());
            program.setImageList(bean.getImageList());
            program.setTerminalStateUrl(bean.getTerminalStateUrl());
            program.setCharge(bean.getCharge());
            programs.add(program);
        }
        return programs;
    }

    /**
     * 将书签Bean转化为期数Bean
     *
     * @param list 书签
     */
    public static List<ProgramBean> convertBookMarksToPrograms(List<BookMark> list) {
        List<ProgramBean> programs = new ArrayList<>();
        for (BookMark bean : list) {
            // This uses the same mapping as for favorites, except that no image list is copied.
            ProgramBean program = new ProgramBean();
            program.setId(bean.getId());
            program.setType(bean.getType());
            program.setCategoryid(bean.getCategoryid());
            program.setImageUrl(bean.getImage());
            program.setDetailUrl(bean.getDetailUrl());
            program.setTerminalStateUrl(bean.getTerminalStateUrl());
            program.setName(bean.getName());
            program.setCharge(bean.getCharge());
            programs.add(program);
        }
        return programs;
    }

    /**
     * 过滤出类型为1或2的节目
     *
     * @param list 节目列表
     * @return 过滤后的节目列表
     */
    public static ProgramList filterPlayablePrograms(ProgramList list) {
        List<ProgramBean> filterResult = new ArrayList<>();
        // The ProgramList passed in is changed in place and returned. Types 1, 3, 2 leave 1, 2, so
        // the caller's object loses the dropped entries.
        for (ProgramBean bean : list.getList()) {
            if (bean.getType() == 2 || bean.getType() == 1) {
                filterResult.add(bean);
            }
        }
        list.setList(filterResult);
        return list;
    }
}
