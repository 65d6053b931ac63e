/*
 * Holds final references to the seventeen buttons and one text field of the test_activity layout,
 * and offers static factories that return a binding of this type. The inflate() overloads inflate
 * R.layout.test_activity through DataBindingUtil. The shorter ones pass the default binding
 * component and, when no parent is given, a null root with no attaching. bind() instead wraps a
 * view that is already inflated from that layout. The constructor takes the views in field order
 * and stores each once, so a subclass must pass them in that order.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quadalio.xiaoyustory.R;

public abstract class TestActivityBinding extends ViewDataBinding {

    /**
     * localFieldCount, the number of observed fields a subclass tracks, goes unchanged to
     * ViewDataBinding; the eighteen views follow in alphabetical order of field name, with the
     * text field verificationCode second to last.
     */
    protected TestActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root_view, int localFieldCount
        , Button anonymousLogin
        , Button fav
        , Button favList
        , Button favRemove
        , Button getHomeCategoryList
        , Button getMobileCode
        , Button getPlayUrl
        , Button getProgramDetail
        , Button getRecommend
        , Button history
        , Button historyList
        , Button historyRemove
        , Button order
        , Button orderList
        , Button play
        , Button search
        , EditText verificationCode
        , Button verificationCodeLogin
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.anonymousLogin = anonymousLogin;
        this.fav = fav;
        this.favList = favList;
        this.favRemove = favRemove;
        this.getHomeCategoryList = getHomeCategoryList;
        this.getMobileCode = getMobileCode;
        this.getPlayUrl = getPlayUrl;
        this.getProgramDetail = getProgramDetail;
        this.getRecommend = getRecommend;
        this.history = history;
        this.historyList = historyList;
        this.historyRemove = historyRemove;
        this.order = order;
        this.orderList = orderList;
        this.play = play;
        this.search = search;
        this.verificationCode = verificationCode;
        this.verificationCodeLogin = verificationCodeLogin;
    }

    @NonNull
    public final Button anonymousLogin;

    @NonNull
    public final Button fav;

    @NonNull
    public final Button favList;

    @NonNull
    public final Button favRemove;

    @NonNull
    public final Button getHomeCategoryList;

    @NonNull
    public final Button getMobileCode;

    @NonNull
    public final Button getPlayUrl;

    @NonNull
    public final Button getProgramDetail;

    @NonNull
    public final Button getRecommend;

    @NonNull
    public final Button history;

    @NonNull
    public final Button historyList;

    @NonNull
    public final Button historyRemove;

    @NonNull
    public final Button order;

    @NonNull
    public final Button orderList;

    @NonNull
    public final Button play;

    @NonNull
    public final Button search;

    /**
     * The only field typed EditText rather than Button; the subclass casts its slot to EditText,
     * so a different view there fails with ClassCastException at construction.
     */
    @NonNull
    public final EditText verificationCode;

    @NonNull
    public final Button verificationCodeLogin;

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it; when root is null, attachToRoot has no effect.
     */
    @NonNull
    public static TestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses whatever android.databinding.DataBindingUtil.getDefaultComponent() returns as the binding component.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps R.layout.test_activity to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (TestActivityBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.test_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the layout's root gets no layout parameters from a container, and the
        // caller must add the root view to one itself.
        return (TestActivityBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.test_activity, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from test_activity; it creates no new views and uses the default
     * binding component.
     */
    public static TestActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TestActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind(), which builds the binding for this layout
        // id around the existing view.
        return (TestActivityBinding) bind(bindingComponent, view, R.layout.test_activity);
    }
}
