/*
 * Connects Android layout resources to the data-binding classes that wrap their inflated views,
 * answering the lookups the data binding library makes through its DataBinderMapper type. Two
 * static tables back it: LAYOUT_CODES turns a layout resource id into a case number from 1 to 36,
 * and LayoutIds turns a root-view tag such as "layout/pay_dialog_0" back into a resource id.
 * getDataBinder takes a resource id, finds its case number, checks the root view's tag against the
 * single tag string for that layout, and constructs the matching binding object. getLayoutId and
 * convertBrIdToString answer reverse lookups from the tables, and collectDependencies hands back
 * one further mapper for the library's base adapters. All tables are filled in static
 * initializers, so they are complete before any method can read them.
 */
package com.quadalio.xiaoyustory;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import com.quadalio.xiaoyustory.databinding.AboutBindingImpl;
import com.quadalio.xiaoyustory.databinding.ActivityMainBindingImpl;
import com.quadalio.xiaoyustory.databinding.ClassifyFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.ClassifyItemLayoutBindingImpl;
import com.quadalio.xiaoyustory.databinding.ClassifySubItemLayoutBindingImpl;
import com.quadalio.xiaoyustory.databinding.CollectionDetailBinding;
import com.quadalio.xiaoyustory.databinding.CollectionFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.CommonConfirmDialogBindingImpl;
import com.quadalio.xiaoyustory.databinding.ContentFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.ExitDialogBindingImpl;
import com.quadalio.xiaoyustory.databinding.H5FragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.HistoryFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.HomeFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.HomeProgramItemBindingImpl;
import com.quadalio.xiaoyustory.databinding.KeyboardLayoutBindingImpl;
import com.quadalio.xiaoyustory.databinding.LoginFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.LoginKeyBoardItemBindingImpl;
import com.quadalio.xiaoyustory.databinding.MenuFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.MineFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.NotificationDialogBindingImpl;
import com.quadalio.xiaoyustory.databinding.PayDialogBindingImpl;
import com.quadalio.xiaoyustory.databinding.PlayFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.PurchasedFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.PurchasedItemBindingImpl;
import com.quadalio.xiaoyustory.databinding.SearchFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.SecondaryClassifyFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.SecondaryClassifyMenuItemBindingImpl;
import com.quadalio.xiaoyustory.databinding.SecondaryClassifySubItemBindingImpl;
import com.quadalio.xiaoyustory.databinding.SmallQuestionFragmentBindingImpl;
import com.quadalio.xiaoyustory.databinding.StoryItemBindingImpl;
import com.quadalio.xiaoyustory.databinding.ButtonPanelBindingImpl;
import com.quadalio.xiaoyustory.databinding.TestActivityBindingImpl;
import com.quadalio.xiaoyustory.databinding.UpdateDialogBindingImpl;
import com.quadalio.xiaoyustory.databinding.VerifyCodeDialogBindingImpl;
import com.quadalio.xiaoyustory.databinding.WaitingDialogBindingImpl;
import com.quadalio.xiaoyustory.databinding.WelcomeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance gives the same answers, all read from the static
 * tables.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Each LAYOUT_CODE constant equals the number in its name. The codes serve only as switch labels
   * in getDataBinder and as values in LAYOUT_CODES, so declaring 27 to 36 before 1 to 26 has no
   * effect.
   */
  private static final int LAYOUT_CODE_27 = 27;

  private static final int LAYOUT_CODE_28 = 28;

  private static final int LAYOUT_CODE_29 = 29;

  private static final int LAYOUT_CODE_30 = 30;

  private static final int LAYOUT_CODE_31 = 31;

  private static final int LAYOUT_CODE_32 = 32;

  private static final int LAYOUT_CODE_33 = 33;

  private static final int LAYOUT_CODE_34 = 34;

  private static final int LAYOUT_CODE_35 = 35;

  private static final int LAYOUT_CODE_36 = 36;

  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as "no binding here". A layout given code 0 could not be told apart
   * from an unknown one.
   */
  private static final int LAYOUT_CODE_1 = 1;

  private static final int LAYOUT_CODE_2 = 2;

  private static final int LAYOUT_CODE_3 = 3;

  private static final int LAYOUT_CODE_4 = 4;

  private static final int LAYOUT_CODE_5 = 5;

  private static final int LAYOUT_CODE_6 = 6;

  private static final int LAYOUT_CODE_7 = 7;

  private static final int LAYOUT_CODE_8 = 8;

  private static final int LAYOUT_CODE_9 = 9;

  private static final int LAYOUT_CODE_10 = 10;

  private static final int LAYOUT_CODE_11 = 11;

  private static final int LAYOUT_CODE_12 = 12;

  private static final int LAYOUT_CODE_13 = 13;

  private static final int LAYOUT_CODE_14 = 14;

  private static final int LAYOUT_CODE_15 = 15;

  private static final int LAYOUT_CODE_16 = 16;

  private static final int LAYOUT_CODE_17 = 17;

  private static final int LAYOUT_CODE_18 = 18;

  private static final int LAYOUT_CODE_19 = 19;

  private static final int LAYOUT_CODE_20 = 20;

  private static final int LAYOUT_CODE_21 = 21;

  private static final int LAYOUT_CODE_22 = 22;

  private static final int LAYOUT_CODE_23 = 23;

  private static final int LAYOUT_CODE_24 = 24;

  private static final int LAYOUT_CODE_25 = 25;

  private static final int LAYOUT_CODE_26 = 26;

  /**
   * Keys are R.layout resource ids and values are LAYOUT_CODE numbers, sized for the 36 puts
   * below. A layout added here also needs a case in getDataBinder and a tag entry in LayoutIds;
   * without the put, getDataBinder returns null for that layout.
   */
  private static final android.util.SparseIntArray LAYOUT_CODES = new android.util.SparseIntArray(36);

  static {
    // Puts run in alphabetical order of layout name and the codes rise with them, so a layout's
    // case number is its position in this list.
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.about_dialog_layout, LAYOUT_CODE_1);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.activity_main, LAYOUT_CODE_2);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.classify_fragment, LAYOUT_CODE_3);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.classify_item_layout, LAYOUT_CODE_4);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.classify_sub_item_layout, LAYOUT_CODE_5);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.collection_fragment, LAYOUT_CODE_6);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.common_confirm_dialog, LAYOUT_CODE_7);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.content_fragment, LAYOUT_CODE_8);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.exit_dialog, LAYOUT_CODE_9);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.h5_fragment, LAYOUT_CODE_10);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.histroty_fragment, LAYOUT_CODE_11);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.home_fragment, LAYOUT_CODE_12);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.home_program_item_layout, LAYOUT_CODE_13);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.keyboard_layout, LAYOUT_CODE_14);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.login_fragment, LAYOUT_CODE_15);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.login_key_board_item, LAYOUT_CODE_16);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.menu_fragment, LAYOUT_CODE_17);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.mine_fragment, LAYOUT_CODE_18);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.notification_dialog, LAYOUT_CODE_19);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.pay_dialog, LAYOUT_CODE_20);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.play_fragment, LAYOUT_CODE_21);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.purchased_fragment, LAYOUT_CODE_22);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.purchased_item_layout, LAYOUT_CODE_23);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.search_fragment, LAYOUT_CODE_24);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.secondary_classify_fragment, LAYOUT_CODE_25);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.secondary_classify_menu_item_layout, LAYOUT_CODE_26);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.secondary_classify_sub_item_layout, LAYOUT_CODE_27);
    // series_fragment gets code 28, and that case constructs CollectionDetailBinding rather than a
    // class named after the layout. Only the switch links this layout to its binding.
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.series_fragment, LAYOUT_CODE_28);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.small_question_fragment, LAYOUT_CODE_29);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.story_item_layout, LAYOUT_CODE_30);
    // sub_title_layout gets code 31, and that case constructs ButtonPanelBindingImpl. As with
    // series_fragment, only the switch leads from the layout name to the binding class.
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.sub_title_layout, LAYOUT_CODE_31);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.test_activity, LAYOUT_CODE_32);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.update_dialog_layout, LAYOUT_CODE_33);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.verify_code_dialog_layout, LAYOUT_CODE_34);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.waiting_dialog, LAYOUT_CODE_35);
    LAYOUT_CODES.put(com.quadalio.xiaoyustory.R.layout.welcome_fragment, LAYOUT_CODE_36);
  }

  /**
   * Builds the binding for one inflated root view. For a listed layout, the root's tag must equal
   * "layout/<name>_0"; a matching tag yields a new binding built from the given component and
   * view. Example: R.layout.exit_dialog gives code 9, the tag "layout/exit_dialog_0" matches, and
   * an ExitDialogBindingImpl is returned. An unlisted id returns null, and a listed id with a
   * missing or different tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any layout id not put in the static block, so such ids skip
    // the whole branch and reach the final null.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    // A positive code is always one of 1 to 36, each of which has a case below.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be listed, so views of unlisted layouts
      // may carry no tag without causing an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws RuntimeException here, while a wrong tag throws
        // IllegalArgumentException below. Callers catching only IllegalArgumentException will not
        // catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls through to the next. Only
      // ids missing from LAYOUT_CODES reach the return after the switch.
      switch(localizedLayoutId) {
        // Code 1 is about_dialog_layout, the first put in the static block, and its binding class
        // is AboutBindingImpl.
        case  LAYOUT_CODE_1: {
          // The constant string is the receiver of equals, so a tag that is not a String simply
          // fails the comparison instead of raising a ClassCastException. Any tag not exactly
          // equal to this string, such as one with a different suffix, reaches the throw.
          if("layout/about_dialog_layout_0".equals(tag)) {
            return new AboutBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and echoes the tag received, so a view inflated
          // from the wrong layout shows both sides of the mismatch.
          throw new IllegalArgumentException("The tag for about_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_2: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_3: {
          if("layout/classify_fragment_0".equals(tag)) {
            return new ClassifyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classify_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_4: {
          if("layout/classify_item_layout_0".equals(tag)) {
            return new ClassifyItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classify_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_5: {
          if("layout/classify_sub_item_layout_0".equals(tag)) {
            return new ClassifySubItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classify_sub_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_6: {
          if("layout/collection_fragment_0".equals(tag)) {
            return new CollectionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for collection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_7: {
          if("layout/common_confirm_dialog_0".equals(tag)) {
            return new CommonConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_8: {
          if("layout/content_fragment_0".equals(tag)) {
            return new ContentFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_9: {
          if("layout/exit_dialog_0".equals(tag)) {
            return new ExitDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_10: {
          if("layout/h5_fragment_0".equals(tag)) {
            return new H5FragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for h5_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_11: {
          if("layout/histroty_fragment_0".equals(tag)) {
            return new HistoryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for histroty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_12: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_13: {
          if("layout/home_program_item_layout_0".equals(tag)) {
            return new HomeProgramItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_program_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_14: {
          if("layout/keyboard_layout_0".equals(tag)) {
            return new KeyboardLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for keyboard_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_15: {
          if("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_16: {
          if("layout/login_key_board_item_0".equals(tag)) {
            return new LoginKeyBoardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_key_board_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_17: {
          if("layout/menu_fragment_0".equals(tag)) {
            return new MenuFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_18: {
          if("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_19: {
          if("layout/notification_dialog_0".equals(tag)) {
            return new NotificationDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_20: {
          if("layout/pay_dialog_0".equals(tag)) {
            return new PayDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pay_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_21: {
          if("layout/play_fragment_0".equals(tag)) {
            return new PlayFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_22: {
          if("layout/purchased_fragment_0".equals(tag)) {
            return new PurchasedFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_23: {
          if("layout/purchased_item_layout_0".equals(tag)) {
            return new PurchasedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchased_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_24: {
          if("layout/search_fragment_0".equals(tag)) {
            return new SearchFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_25: {
          if("layout/secondary_classify_fragment_0".equals(tag)) {
            return new SecondaryClassifyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for secondary_classify_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_26: {
          if("layout/secondary_classify_menu_item_layout_0".equals(tag)) {
            return new SecondaryClassifyMenuItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for secondary_classify_menu_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_27: {
          if("layout/secondary_classify_sub_item_layout_0".equals(tag)) {
            return new SecondaryClassifySubItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for secondary_classify_sub_item_layout is invalid. Received: " + tag);
        }
        // The case for series_fragment's tag returns CollectionDetailBinding. Renaming or
        // replacing that class must be done here, since nothing else in this mapper names it.
        case  LAYOUT_CODE_28: {
          if("layout/series_fragment_0".equals(tag)) {
            return new CollectionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for series_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_29: {
          if("layout/small_question_fragment_0".equals(tag)) {
            return new SmallQuestionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for small_question_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_30: {
          if("layout/story_item_layout_0".equals(tag)) {
            return new StoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for story_item_layout is invalid. Received: " + tag);
        }
        // The case for sub_title_layout's tag returns ButtonPanelBindingImpl. As with case 28,
        // this line is the only link between the layout and that class.
        case  LAYOUT_CODE_31: {
          if("layout/sub_title_layout_0".equals(tag)) {
            return new ButtonPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sub_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_32: {
          if("layout/test_activity_0".equals(tag)) {
            return new TestActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for test_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_33: {
          if("layout/update_dialog_layout_0".equals(tag)) {
            return new UpdateDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for update_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_34: {
          if("layout/verify_code_dialog_layout_0".equals(tag)) {
            return new VerifyCodeDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for verify_code_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_35: {
          if("layout/waiting_dialog_0".equals(tag)) {
            return new WaitingDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for waiting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_36: {
          if("layout/welcome_fragment_0".equals(tag)) {
            return new WelcomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for welcome_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from LAYOUT_CODES. Null tells the caller that this mapper
    // has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. Every path ends in null. The only
   * other outcome is an exception when a listed layout's first root has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read, since reading it would otherwise
    // throw.
    if(view == null || view.length == 0) {
      return null;
    }
    // Only the first root's tag is checked, and only for ids found in LAYOUT_CODES. An unlisted id
    // skips the check entirely.
    if(LAYOUT_CODES.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by turning a root-view tag back into its layout
   * resource id. Example: "layout/pay_dialog_0" gives R.layout.pay_dialog. A null tag, or any
   * string not in LayoutIds, gives 0, the same value LAYOUT_CODES uses for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.LAYOUT_ID_BY_NAME.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the binding-property name for a numeric id: for example, 8 gives "viewModel" and 0 gives
   * "_all". SparseArray.get returns null for any id outside 0 to 9.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIds.BR_NAME_BY_ID.get(id);
  }

  /**
   * Returns the mappers this one depends on, a single base-adapters mapper from the library. A new
   * list is created on each call, sized for that one entry.
   */
  @Override
  public List<android.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<android.databinding.DataBinderMapper> result = new ArrayList<android.databinding.DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The id-to-name table sits in a nested class, so it is built when BrIds is first used rather
   * than when the outer class loads. Only convertBrIdToString reads it.
   */
  private static class BrIds {
    static final SparseArray<String> BR_NAME_BY_ID = new SparseArray<String>(11);
    static {
      // Id 0 is "_all". Ids 1 to 9 name individual properties, such as the click and focus
      // listeners, the adapter and viewModel.
      BR_NAME_BY_ID.put(0, "_all");
      BR_NAME_BY_ID.put(1, "dataArray");
      BR_NAME_BY_ID.put(2, "onItemClickListener");
      BR_NAME_BY_ID.put(3, "dialog");
      BR_NAME_BY_ID.put(4, "adapter");
      BR_NAME_BY_ID.put(5, "onFocusChangeListener");
      BR_NAME_BY_ID.put(6, "isLoadDetailError");
      BR_NAME_BY_ID.put(7, "name");
      BR_NAME_BY_ID.put(8, "viewModel");
      BR_NAME_BY_ID.put(9, "onClickListener");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId, built lazily in the same way as BrIds. Each key is
   * the same "layout/<name>_0" string that the matching case in getDataBinder compares against.
   * Changing a tag in one place but not the other makes getLayoutId and getDataBinder disagree.
   */
  private static class LayoutIds {
    /**
     * An initial capacity of 36 rounds up to a table of 64 with a resize threshold of 48, so the
     * 36 entries fit without rehashing.
     */
    static final HashMap<String,Integer> LAYOUT_ID_BY_NAME = new HashMap<String,Integer>(36);
    static {
      // Values are the same R.layout ids that LAYOUT_CODES uses as keys, so getLayoutId's result
      // can go straight into getDataBinder. Example: "layout/about_dialog_layout_0" maps to
      // R.layout.about_dialog_layout, which LAYOUT_CODES turns into code 1 and AboutBindingImpl.
      LAYOUT_ID_BY_NAME.put("layout/about_dialog_layout_0", com.quadalio.xiaoyustory.R.layout.about_dialog_layout);
      LAYOUT_ID_BY_NAME.put("layout/activity_main_0", com.quadalio.xiaoyustory.R.layout.activity_main);
      LAYOUT_ID_BY_NAME.put("layout/classify_fragment_0", com.quadalio.xiaoyustory.R.layout.classify_fragment);
      LAYOUT_ID_BY_NAME.put("layout/classify_item_layout_0", com.quadalio.xiaoyustory.R.layout.classify_item_layout);
      LAYOUT_ID_BY_NAME.put("layout/classify_sub_item_layout_0", com.quadalio.xiaoyustory.R.layout.classify_sub_item_layout);
      LAYOUT_ID_BY_NAME.put("layout/collection_fragment_0", com.quadalio.xiaoyustory.R.layout.collection_fragment);
      LAYOUT_ID_BY_NAME.put("layout/common_confirm_dialog_0", com.quadalio.xiaoyustory.R.layout.common_confirm_dialog);
      LAYOUT_ID_BY_NAME.put("layout/content_fragment_0", com.quadalio.xiaoyustory.R.layout.content_fragment);
      LAYOUT_ID_BY_NAME.put("layout/exit_dialog_0", com.quadalio.xiaoyustory.R.layout.exit_dialog);
      LAYOUT_ID_BY_NAME.put("layout/h5_fragment_0", com.quadalio.xiaoyustory.R.layout.h5_fragment);
      LAYOUT_ID_BY_NAME.put("layout/histroty_fragment_0", com.quadalio.xiaoyustory.R.layout.histroty_fragment);
      LAYOUT_ID_BY_NAME.put("layout/home_fragment_0", com.quadalio.xiaoyustory.R.layout.home_fragment);
      LAYOUT_ID_BY_NAME.put("layout/home_program_item_layout_0", com.quadalio.xiaoyustory.R.layout.home_program_item_layout);
      LAYOUT_ID_BY_NAME.put("layout/keyboard_layout_0", com.quadalio.xiaoyustory.R.layout.keyboard_layout);
      LAYOUT_ID_BY_NAME.put("layout/login_fragment_0", com.quadalio.xiaoyustory.R.layout.login_fragment);
      LAYOUT_ID_BY_NAME.put("layout/login_key_board_item_0", com.quadalio.xiaoyustory.R.layout.login_key_board_item);
      LAYOUT_ID_BY_NAME.put("layout/menu_fragment_0", com.quadalio.xiaoyustory.R.layout.menu_fragment);
      LAYOUT_ID_BY_NAME.put("layout/mine_fragment_0", com.quadalio.xiaoyustory.R.layout.mine_fragment);
      LAYOUT_ID_BY_NAME.put("layout/notification_dialog_0", com.quadalio.xiaoyustory.R.layout.notification_dialog);
      LAYOUT_ID_BY_NAME.put("layout/pay_dialog_0", com.quadalio.xiaoyustory.R.layout.pay_dialog);
      LAYOUT_ID_BY_NAME.put("layout/play_fragment_0", com.quadalio.xiaoyustory.R.layout.play_fragment);
      LAYOUT_ID_BY_NAME.put("layout/purchased_fragment_0", com.quadalio.xiaoyustory.R.layout.purchased_fragment);
      LAYOUT_ID_BY_NAME.put("layout/purchased_item_layout_0", com.quadalio.xiaoyustory.R.layout.purchased_item_layout);
      LAYOUT_ID_BY_NAME.put("layout/search_fragment_0", com.quadalio.xiaoyustory.R.layout.search_fragment);
      LAYOUT_ID_BY_NAME.put("layout/secondary_classify_fragment_0", com.quadalio.xiaoyustory.R.layout.secondary_classify_fragment);
      LAYOUT_ID_BY_NAME.put("layout/secondary_classify_menu_item_layout_0", com.quadalio.xiaoyustory.R.layout.secondary_classify_menu_item_layout);
      LAYOUT_ID_BY_NAME.put("layout/secondary_classify_sub_item_layout_0", com.quadalio.xiaoyustory.R.layout.secondary_classify_sub_item_layout);
      // series_fragment's tag maps to its own layout id here, even though getDataBinder binds that
      // layout with CollectionDetailBinding. This lookup depends only on the tag string.
      LAYOUT_ID_BY_NAME.put("layout/series_fragment_0", com.quadalio.xiaoyustory.R.layout.series_fragment);
      LAYOUT_ID_BY_NAME.put("layout/small_question_fragment_0", com.quadalio.xiaoyustory.R.layout.small_question_fragment);
      LAYOUT_ID_BY_NAME.put("layout/story_item_layout_0", com.quadalio.xiaoyustory.R.layout.story_item_layout);
      LAYOUT_ID_BY_NAME.put("layout/sub_title_layout_0", com.quadalio.xiaoyustory.R.layout.sub_title_layout);
      LAYOUT_ID_BY_NAME.put("layout/test_activity_0", com.quadalio.xiaoyustory.R.layout.test_activity);
      LAYOUT_ID_BY_NAME.put("layout/update_dialog_layout_0", com.quadalio.xiaoyustory.R.layout.update_dialog_layout);
      LAYOUT_ID_BY_NAME.put("layout/verify_code_dialog_layout_0", com.quadalio.xiaoyustory.R.layout.verify_code_dialog_layout);
      LAYOUT_ID_BY_NAME.put("layout/waiting_dialog_0", com.quadalio.xiaoyustory.R.layout.waiting_dialog);
      LAYOUT_ID_BY_NAME.put("layout/welcome_fragment_0", com.quadalio.xiaoyustory.R.layout.welcome_fragment);
    }
  }
}
