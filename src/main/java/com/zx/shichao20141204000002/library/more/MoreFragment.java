/*
 * Builds the "more" screen. It has fixed entries for scan, shake, nearby, search, update, FAQ,
 * contact and agent, plus an icon menu filled from the module switches in AppConfig. onCreateView
 * looks up every view, copies the menu views into navItemViews, then checks the module switches in
 * a fixed order. For each enabled switch it calls addNavItem, which uses the navIndex counter to
 * claim the next free slot. A tapped menu item either starts its target class directly or passes
 * the class name to HomeIntentActivity. Update checks report back through onUpdateAction, and scan
 * and shake results return through onActivityResult.
 */
package com.zx.shichao20141204000002.library.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.zx.shichao20141204000002.R;
import com.zx.shichao20141204000002.base.common.HomeIntentActivity;
import com.zx.shichao20141204000002.base.common.ProgressWebViewActivity;
import com.zx.shichao20141204000002.base.core.MyFragment;
import com.zx.shichao20141204000002.entity.VersionInfo;

import unnamed.ActivityTransition;
import unnamed.BackNavigation;
import unnamed.LogUtil;
import unnamed.ShareUtil;
import unnamed.ToastUtil;
import unnamed.VersionCheckCallback;
import unnamed.VersionChecker;

/**
 * The fragment passes itself to VersionChecker from the update click handler, so it supplies the
 * callback methods onUpdateAction and showMessage further down.
 */
public class MoreFragment extends MyFragment implements VersionCheckCallback {
    /**
     * Holds the checker from the most recent tap on the update entry, and stays null until the
     * first tap. onUpdateAction reads its version info from here.
     */
    private VersionChecker updateChecker;
    private RelativeLayout scanLayout; // 扫一扫
    private RelativeLayout shakeLayout; // 摇一摇
    private RelativeLayout nearbyLayout; // 查找周边
    private RelativeLayout searchLayout; // 查找
    private TextView updateText; // 升级
    private TextView contactUsText; // 联系我们
    private TextView agentText; // 代理加盟
    private TextView faqText; // 常见问题
    private TextView versionText; // 当前版本
    /**
     * These views for textView_5 through textView_50 get no listener in onCreateView. They are
     * only copied into navItemViews and become live menu entries when addNavItem claims their
     * slot.
     */
    private TextView navItem5, navItem6, navItem7, navItem8, navItem9, navItem10, navItem11, navItem12, navItem13, navItem14, navItem15, navItem16, navItem17, navItem18,
            navItem19,navItem20, navItem21, navItem22, navItem23, navItem24, navItem25, navItem26, navItem27, navItem28, navItem29,  navItem30,  navItem31, navItem32, navItem33,
            navItem34, navItem35, navItem36, navItem37, navItem38, navItem39, navItem40, navItem41, navItem42,navItem43, navItem44, navItem45, navItem46, navItem47, navItem48, navItem49,
            navItem50;
    /**
     * Holds the menu slots in fill order: contactUsText, agentText and faqText, then navItem5 to
     * navItem50, which is 3 + 46 = 49 views. The module checks in onCreateView call addNavItem at
     * most 48 times, so indexes stay within 0..47. A 50th enabled module would throw
     * ArrayIndexOutOfBoundsException.
     */
    private TextView[] navItemViews = new TextView[49];
    /**
     * Index of the last filled slot, where -1 means no slot is filled yet. Because addNavItem
     * increments before writing, the first enabled module lands in slot 0.
     */
    private int navIndex = -1;

    /**
     * Runs in three phases that must keep this order: bind every view, fill navItemViews, then run
     * the module checks. addNavItem writes through the array, so running the checks first would
     * reach null slots and throw NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view can be created more than once while the fragment instance and its fields
        // survive. Without this reset the counter would carry on from the previous run, skip slots
        // and soon pass index 48.
        navIndex = -1;

        // attachToRoot is false because the framework adds the returned view to the container
        // itself. Attaching it here as well would give the view a parent twice.
        View mainView = inflater.inflate(R.layout.more_fragment, container, false);

        // Every id looked up here must exist in more_fragment. findViewById returns null for a
        // missing id, and the listener and text calls below would then throw NullPointerException.
        this.scanLayout = (RelativeLayout) mainView.findViewById(R.id.more_scan_relativelayout);
        this.shakeLayout = (RelativeLayout) mainView.findViewById(R.id.more_shake_relativelayout);
        this.nearbyLayout = (RelativeLayout) mainView.findViewById(R.id.more_nearby_relativelayout);
        this.searchLayout = (RelativeLayout) mainView.findViewById(R.id.more_search_relativelayout);
        this.updateText = (TextView) mainView.findViewById(R.id.textView_1);
        this.contactUsText = (TextView) mainView.findViewById(R.id.textView_2);
        this.agentText = (TextView) mainView.findViewById(R.id.textView_3);
        this.faqText = (TextView) mainView.findViewById(R.id.textView_4);
        this.versionText = (TextView) mainView.findViewById(R.id.more_version);
        // Field numbers match id numbers one to one, so navItem5 is textView_5 and navItem50 is
        // textView_50.
        this.navItem5 = (TextView) mainView.findViewById(R.id.textView_5);
        this.navItem6 = (TextView) mainView.findViewById(R.id.textView_6);
        this.navItem7 = (TextView) mainView.findViewById(R.id.textView_7);
        this.navItem8 = (TextView) mainView.findViewById(R.id.textView_8);
        this.navItem9 = (TextView) mainView.findViewById(R.id.textView_9);
        this.navItem10 = (TextView) mainView.findViewById(R.id.textView_10);
        this.navItem11 = (TextView) mainView.findViewById(R.id.textView_11);
        this.navItem12 = (TextView) mainView.findViewById(R.id.textView_12);
        this.navItem13 = (TextView) mainView.findViewById(R.id.textView_13);
        this.navItem14 = (TextView) mainView.findViewById(R.id.textView_14);
        this.navItem15 = (TextView) mainView.findViewById(R.id.textView_15);
        this.navItem16 = (TextView) mainView.findViewById(R.id.textView_16);
        this.navItem17 = (TextView) mainView.findViewById(R.id.textView_17);
        this.navItem18 = (TextView) mainView.findViewById(R.id.textView_18);
        this.navItem19 = (TextView) mainView.findViewById(R.id.textView_19);
        this.navItem20 = (TextView) mainView.findViewById(R.id.textView_20);
        this.navItem21 = (TextView) mainView.findViewById(R.id.textView_21);
        this.navItem22= (TextView) mainView.findViewById(R.id.textView_22);
        this.navItem23 = (TextView) mainView.findViewById(R.id.textView_23);
        this.navItem24 = (TextView) mainView.findViewById(R.id.textView_24);
        this.navItem25 = (TextView) mainView.findViewById(R.id.textView_25);
        this.navItem26 = (TextView) mainView.findViewById(R.id.textView_26);
        this.navItem27 = (TextView) mainView.findViewById(R.id.textView_27);
        this.navItem28 = (TextView) mainView.findViewById(R.id.textView_28);
        this.navItem29 = (TextView) mainView.findViewById(R.id.textView_29);
        this.navItem30= (TextView) mainView.findViewById(R.id.textView_30);
        this.navItem31 = (TextView) mainView.findViewById(R.id.textView_31);
        this.navItem32 = (TextView) mainView.findViewById(R.id.textView_32);
        this.navItem33 = (TextView) mainView.findViewById(R.id.textView_33);
        this.navItem34 = (TextView) mainView.findViewById(R.id.textView_34);
        this.navItem35= (TextView) mainView.findViewById(R.id.textView_35);
        this.navItem36 = (TextView) mainView.findViewById(R.id.textView_36);
        this.navItem37 = (TextView) mainView.findViewById(R.id.textView_37);
        this.navItem38 = (TextView) mainView.findViewById(R.id.textView_38);
        this.navItem39 = (TextView) mainView.findViewById(R.id.textView_39);
        this.navItem40= (TextView) mainView.findViewById(R.id.textView_40);
        this.navItem41 = (TextView) mainView.findViewById(R.id.textView_41);
        this.navItem42 = (TextView) mainView.findViewById(R.id.textView_42);
        this.navItem43= (TextView) mainView.findViewById(R.id.textView_43);
        this.navItem44 = (TextView) mainView.findViewById(R.id.textView_44);
        this.navItem45= (TextView) mainView.findViewById(R.id.textView_45);
        this.navItem46 = (TextView) mainView.findViewById(R.id.textView_46);
        this.navItem47 = (TextView) mainView.findViewById(R.id.textView_47);
        this.navItem48 = (TextView) mainView.findViewById(R.id.textView_48);
        this.navItem49 = (TextView) mainView.findViewById(R.id.textView_49);
        this.navItem50= (TextView) mainView.findViewById(R.id.textView_50);

        // The label is built with Java string concatenation, so a null return value would be
        // printed as the text "null" after the prefix.
        this.versionText.setText("当前版本：" + com.beanu.arad.a.a.a_3.c());

        // All eight fixed entries share itemClickListener, which tells them apart by comparing the
        // clicked view with these fields. That field is initialised when the fragment is
        // constructed, before onCreateView runs, so it is never null at this point.
        this.scanLayout.setOnClickListener(this.itemClickListener);
        this.shakeLayout.setOnClickListener(this.itemClickListener);
        this.nearbyLayout.setOnClickListener(this.itemClickListener);
        this.searchLayout.setOnClickListener(this.itemClickListener);
        this.updateText.setOnClickListener(this.itemClickListener);
        // contactUsText, agentText and faqText also fill the first three slots of navItemViews. A
        // view keeps only its last listener, so once addNavItem claims one of these slots, the
        // module listener replaces itemClickListener for that view.
        this.agentText.setOnClickListener(this.itemClickListener);
        this.faqText.setOnClickListener(this.itemClickListener);
        this.contactUsText.setOnClickListener(this.itemClickListener);

        // 按模块配置依次填充的带图标菜单项
        this.navItemViews[0] = this.contactUsText;
        // The order of this array sets which view each enabled module appears in. Reordering the
        // assignments moves the entries on screen without changing any module check.
        this.navItemViews[1] = this.agentText;
        this.navItemViews[2] = this.faqText;
        this.navItemViews[3] = this.navItem5;
        this.navItemViews[4] = this.navItem6;
        this.navItemViews[5] = this.navItem7;
        this.navItemViews[6] = this.navItem8;
        this.navItemViews[7] = this.navItem9;
        this.navItemViews[8] = this.navItem10;
        this.navItemViews[9] = this.navItem11;
        this.navItemViews[10] = this.navItem12;
        this.navItemViews[11] = this.navItem13;
        this.navItemViews[12] = this.navItem14;
        this.navItemViews[13] = this.navItem15;
        this.navItemViews[14] = this.navItem16;
        this.navItemViews[15] = this.navItem17;
        this.navItemViews[16] = this.navItem18;
        this.navItemViews[17] = this.navItem19;
        this.navItemViews[18] = this.navItem20;
        this.navItemViews[19] = this.navItem21;
        this.navItemViews[20] = this.navItem22;
        this.navItemViews[21] = this.navItem23;
        this.navItemViews[22] = this.navItem24;
        this.navItemViews[23] = this.navItem25;
        this.navItemViews[24] = this.navItem26;
        this.navItemViews[25] = this.navItem27;
        this.navItemViews[26] = this.navItem28;
        this.navItemViews[27] = this.navItem29;
        this.navItemViews[28] = this.navItem30;
        this.navItemViews[29] = this.navItem31;
        this.navItemViews[30] = this.navItem32;
        this.navItemViews[31] = this.navItem33;
        this.navItemViews[32] = this.navItem34;
        this.navItemViews[33] = this.navItem35;
        this.navItemViews[34] = this.navItem36;
        this.navItemViews[35] = this.navItem37;
        this.navItemViews[36] = this.navItem38;
        this.navItemViews[37] = this.navItem39;
        this.navItemViews[38] = this.navItem40;
        this.navItemViews[39] = this.navItem41;
        this.navItemViews[40] = this.navItem42;
        this.navItemViews[41] = this.navItem43;
        this.navItemViews[42] = this.navItem44;
        this.navItemViews[43] = this.navItem45;
        this.navItemViews[44] = this.navItem46;
        this.navItemViews[45] = this.navItem47;
        this.navItemViews[46] = this.navItem48;
        this.navItemViews[47] = this.navItem49;
        this.navItemViews[48] = this.navItem50;
        // Positions come from the order of these checks, not from the module itself. For example,
        // with contact us off and agent join and help on, agent join fills slot 0 (contactUsText)
        // and help fills slot 1 (agentText). Those views then open the agent and help targets
        // instead of their fixed ones.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_contact_us())
            this.addNavItem(getString(R.string.nav_indexAA), MoreContactUsActivity.class,
                    R.drawable.more_icon_aa);
        // The first three modules pass class literals, so their targets resolve at compile time
        // and cannot throw ClassNotFoundException like the entries below.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_agent_join())
            this.addNavItem(getString(R.string.nav_indexP), MoreAgentActivity.class,
                    R.drawable.more_icon_p);
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_help())
            this.addNavItem(getString(R.string.nav_indexO), MoreHelpFragment.class,
                    R.drawable.more_icon_o);
        // From here on, each target is looked up by name. Class.forName is evaluated as an
        // argument before addNavItem is entered, so a missing class throws before the call. The
        // counter is not advanced, the next enabled module takes the slot, and the failure only
        // shows up as a printed stack trace.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_shop()) {
            try {
                this.addNavItem(getString(R.string.nav_indexA), Class.forName(
                        "com.zx.shichao20141204000002.library.shop.IndexShopFragment"),
                        R.drawable.more_icon_a);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The name strings must match the fully qualified class name exactly. The compiler does
        // not check them, so a typo only surfaces as the caught exception at runtime and the entry
        // silently disappears.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_enterprise()) {
            try {
                this.addNavItem(getString(R.string.nav_indexB), Class.forName(
                        "com.zx.shichao20141204000002.library.enterprise.EnterpriseFragment"),
                        R.drawable.more_icon_b);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_deal()) {
            try {
                this.addNavItem(getString(R.string.nav_indexC), Class.forName(
                        "com.zx.shichao20141204000002.library.deal.DealFragment"),
                        R.drawable.more_icon_c);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Uses the more_icon_w icon with the nav_indexD title. Each check pairs one title string
        // with one icon and one target.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_user()) {
            try {
                this.addNavItem(getString(R.string.nav_indexD), Class.forName(
                        "com.zx.shichao20141204000002.library.user.IndexUserFragment"),
                        R.drawable.more_icon_w);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_news()) {
            try {
                this.addNavItem(getString(R.string.nav_indexF), Class.forName(
                        "com.zx.shichao20141204000002.library.news.IndexNewsFragment"),
                        R.drawable.more_icon_f);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The shop, shopC, shopD and shopB entries all reuse more_icon_a, so on screen they differ
        // only by title and target.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_shopC()) {
            try {
                this.addNavItem(getString(R.string.nav_indexG), Class.forName(
                        "com.zx.shichao20141204000002.library.shopviewpagerstyle.IndexShopCFragment"),
                        R.drawable.more_icon_a);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_shopD()) {
            try {
                this.addNavItem(getString(R.string.nav_indexH), Class.forName(
                        "com.zx.shichao20141204000002.library.unnomalliststyle.IndexShopDFragment"),
                        R.drawable.more_icon_a);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Targets EnterpriseCompanyFragment, which sits in the same package as the
        // EnterpriseFragment used by the enterprise switch above.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_enterprise_yellowpage()) {
            try {
                this.addNavItem(getString(R.string.nav_indexI), Class.forName(
                        "com.zx.shichao20141204000002.library.enterprise.EnterpriseCompanyFragment"),
                        R.drawable.more_icon_i);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The product switch and the deal supply switch further down both open DealSupplyFragment.
        // With both on, two slots lead to the same target under different titles and icons.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_product()) {
            try {
                this.addNavItem(getString(R.string.nav_indexJ), Class.forName(
                        "com.zx.shichao20141204000002.library.deal.DealSupplyFragment"),
                        R.drawable.more_icon_j);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_department()) {
            try {
                this.addNavItem(getString(R.string.nav_indexQ), Class.forName(
                        "com.zx.shichao20141204000002.base.model.department.DepartmentFragment"),
                        R.drawable.more_icon_q);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_imagecollection()) {
            try {
                this.addNavItem(getString(R.string.nav_indexR),
                        Class.forName(
                                "com.zx.shichao20141204000002.base.model.imagecollection.ImageCollectionFragment"),
                        R.drawable.more_icon_r);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_imgtextcollection()) {
            try {
                this.addNavItem(
                        getString(R.string.nav_indexS),
                        Class.forName(
                                "com.zx.shichao20141204000002.base.model.imgtextcollection.ImgTextCollectionFragment"),
                        R.drawable.more_icon_s);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_deal_supply()) {
            try {
                this.addNavItem(getString(R.string.nav_indexT), Class.forName(
                        "com.zx.shichao20141204000002.library.deal.DealSupplyFragment"),
                        R.drawable.more_icon_t);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_deal_buy()) {
            try {
                this.addNavItem(getString(R.string.nav_indexU), Class.forName(
                        "com.zx.shichao20141204000002.library.deal.DealBuyFragment"),
                        R.drawable.more_icon_u);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Like the department, image collection and other base.model entries, this target is
        // resolved from the base.model package rather than the library package.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_my_position()) {
            try {
                this.addNavItem(getString(R.string.nav_indexV),
                        Class.forName(
                                "com.zx.shichao20141204000002.base.model.myposition.MyPositionFragment"),
                        R.drawable.more_icon_v);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_join_us()) {
            try {
                this.addNavItem(getString(R.string.nav_indexW),
                        Class.forName(
                                "com.zx.shichao20141204000002.base.model.joinus.JoinUsFragment"),
                        R.drawable.more_icon_join_us);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_enterprise_culture()) {
            try {
                this.addNavItem(getString(R.string.nav_indexX), Class.forName(
                        "com.zx.shichao20141204000002.base.model.enterpriseculture.EnterpriseCultureFragment"),
                        R.drawable.more_icon_x);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_offcial_website()) {
            try {
                this.addNavItem(getString(R.string.nav_indexY),
                        Class.forName(
                                "com.zx.shichao20141204000002.base.model.officalwebsite.OfficalWebsiteFragment"),
                        R.drawable.more_icon_y);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_onekey_dail()) {
            try {
                this.addNavItem(getString(R.string.nav_indexZ),
                        Class.forName("com.zx.shichao20141204000002.base.model.dail.DailFragment"),
                        R.drawable.more_icon_z);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_weather()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAB),
                        Class.forName(
                                "com.zx.shichao20141204000002.base.model.weather.WeatherFragment"),
                        R.drawable.more_icon_ab);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_shopB()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAC),
                        Class.forName(
                                "com.zx.shichao20141204000002.library.shopmodulecstyle.IndexShopBFragment"),
                        R.drawable.more_icon_a);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The video and cart entries below follow the same pattern. Each takes one slot when
        // enabled and its class resolves.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_video()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAD),
                        Class.forName("com.zx.shichao20141204000002.library.video.VideoFragment"),
                        R.drawable.more_icon_ad);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_cart()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAE),
                        Class.forName("com.zx.shichao20141204000002.library.cart.CartFragment2"),
                        R.drawable.more_icon_ae);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_vote()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAG),
                        Class.forName("com.zx.shichao20141204000002.library.vote.VoteFragment"),
                        R.drawable.more_icon_ag);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_bbs()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAH),
                        Class.forName("com.zx.shichao20141204000002.library.BBSHomeFragment"),
                        R.drawable.more_icon_ah);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_category()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAI), Class.forName(
                        "com.zx.shichao20141204000002.base.model.classify.ModuleClassifyFragment"),
                        R.drawable.more_icon_ai);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_aptitudes()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAJ), Class.forName(
                        "com.zx.shichao20141204000002.base.model.AptitudesFragment"),
                        R.drawable.more_icon_aj);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The fourteen home switches A to N repeat the same pattern with titles nav_indexBA to
        // nav_indexBN and matching icons. Enabling all of them uses fourteen consecutive slots.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeA()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBA),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeAFragment"),
                        R.drawable.more_icon_ba);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeB()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBB),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeBFragment"),
                        R.drawable.more_icon_bb);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeC()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBC),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeCFragment"),
                        R.drawable.more_icon_bc);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeD()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBD),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeDFragment"),
                        R.drawable.more_icon_bd);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeE()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBE),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeEFragment"),
                        R.drawable.more_icon_be);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeF()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBF),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeFFragment"),
                        R.drawable.more_icon_bf);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeG()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBG),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeGFragment"),
                        R.drawable.more_icon_bg);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeH()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBH),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeHFragment"),
                        R.drawable.more_icon_bh);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeI()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBI),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeIFragment"),
                        R.drawable.more_icon_bi);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeJ()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBJ),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeJFragment"),
                        R.drawable.more_icon_bj);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeK()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBK),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeKFragment"),
                        R.drawable.more_icon_bk);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeL()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBL),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeLFragment"),
                        R.drawable.more_icon_bl);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeM()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBM),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeMFragment"),
                        R.drawable.more_icon_bm);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_homeN()) {
            try {
                this.addNavItem(getString(R.string.nav_indexBN),
                        Class.forName("com.zx.shichao20141204000002.library.home.HomeNFragment"),
                        R.drawable.more_icon_bn);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The last four checks (group buy, chat, album, logistics) fill whatever slots remain.
        // Their position therefore depends on how many modules above were enabled and resolved.
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_group()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAK), Class.forName(
                        "com.zx.shichao20141204000002.library.groupbuy.GroupBuyFragment"),
                        R.drawable.more_icon_ak);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_chat()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAL),
                        Class.forName(
                                "com.zx.shichao20141204000002.chat.RongChatListFragment"),
                        R.drawable.more_icon_al);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_album()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAM),
                        Class.forName(
                                "com.zx.shichao20141204000002.base.model.album.AlbumFragment"),
                        R.drawable.more_icon_am);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (com.zx.shichao20141204000002.application.AppConfig.getInstance().moduleSettings.isModule_logistics()) {
            try {
                this.addNavItem(getString(R.string.nav_indexAN), Class.forName(
                        "com.zx.shichao20141204000002.base.model.kuaidi.KuaidiFragment"),
                        R.drawable.more_icon_an);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Slots after navIndex are left as the layout defined them, and addNavItem does not touch
        // them. Any of contactUsText, agentText or faqText that was not claimed keeps
        // itemClickListener.
        return mainView;
    }

    /**
     * Turns the next free slot into a menu entry with a title, a click target, visible state and a
     * top icon. The slot is chosen only by incrementing navIndex, so calls must come after
     * navItemViews is filled and number at most 49 per view creation. navClass is final so the
     * anonymous listener can capture it.
     */
    private void addNavItem(String title, final Class navClass, int drawableResId) {
        // Incrementing before use means navIndex always points at the slot just written, and -1
        // becomes 0 on the first call.
        this.navIndex++;
        this.navItemViews[this.navIndex].setText(title);
        // Replaces any listener the view already had, including itemClickListener on the first
        // three slots.
        this.navItemViews[this.navIndex].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAssignableFrom is true for Activity itself and any subclass, and such targets
                // are started directly. Any other class, such as a fragment loaded through
                // Class.forName, takes the else branch.
                if (Activity.class.isAssignableFrom(navClass)) {
                    // getActivity() is read at click time rather than when the entry is built, so
                    // the intent uses whatever host the fragment is attached to when tapped.
                    Intent intent = new Intent(MoreFragment.this.getActivity(), navClass);
                    startActivity(intent);
                    // Both branches follow the launch with ActivityTransition.forward, as the
                    // agent entry in itemClickListener does. The other fixed entries skip it.
                    ActivityTransition.forward(MoreFragment.this.getActivity());
                } else {
                    // 非 Activity 的页面交由 HomeIntentActivity 按类名加载
                    Intent intent = new Intent(getActivity(), HomeIntentActivity.class);
                    // Stores the fully qualified name under the key "className". For the news
                    // module that is
                    // "com.zx.shichao20141204000002.library.news.IndexNewsFragment", and the
                    // receiving activity must read that exact key.
                    intent.putExtra("className", navClass.getName());
                    startActivity(intent);
                    ActivityTransition.forward(MoreFragment.this
                            .getActivity());
                }
            }
        });
        // Becomes visible only here, so a menu entry appears only for a module that was both
        // enabled and resolved.
        this.navItemViews[this.navIndex].setVisibility(View.VISIBLE);
        // Loads the icon by resource id. An id that does not exist throws
        // Resources.NotFoundException and stops onCreateView partway through the module checks.
        Drawable drawable = this.getResources().getDrawable(drawableResId);
        // Passing the drawable only in the top position places the icon above the title, sized to
        // its intrinsic bounds.
        this.navItemViews[this.navIndex].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
                null);
    }

    /**
     * The request code is not checked, so a RESULT_OK from either the scan request (100) or the
     * shake request (0) opens MoreMessageShowActivity. Results that are cancelled or not OK do
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("");

        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this.getActivity(), MoreMessageShowActivity.class);
            // Copies the whole extras bundle, so the message screen receives exactly the keys the
            // scan or shake screen put into its result intent.
            intent.putExtras(data.getExtras());
            startActivity(intent);
        }
    }

    /**
     * Each branch compares the clicked view by identity with a field bound in onCreateView. The
     * checks are separate ifs rather than else-if, so every comparison runs on each click.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only scan and shake use startActivityForResult, with request codes 100 and 0. Both
            // results return through onActivityResult.
            if (v == scanLayout) {
                Intent intent = new Intent(MoreFragment.this.getActivity(), CaptureActivity.class);
                MoreFragment.this.startActivityForResult(intent, 100);
            }
            if (v == shakeLayout) {
                Intent intent = new Intent(MoreFragment.this.getActivity(), MoreShakeActivity.class);
                MoreFragment.this.startActivityForResult(intent, 0);
            }
            // Reached only when addNavItem did not claim agentText, because a claimed slot's
            // module listener replaces this one. The same holds for the faqText and contactUsText
            // branches below.
            if (v == agentText) {
                Intent intent = new Intent(MoreFragment.this.getActivity(), MoreAgentActivity.class);
                MoreFragment.this.startActivity(intent);
                ActivityTransition.forward(MoreFragment.this.getActivity());
            }
            // The search and nearby entries start their screens without calling
            // ActivityTransition.forward, unlike the agent entry.
            if (v == searchLayout) {
                Intent intent = new Intent(MoreFragment.this.getActivity(), MoreSearchActivity.class);
                MoreFragment.this.startActivity(intent);
            }
            // Each tap builds a new checker and overwrites the field, so onUpdateAction always
            // reads the version info of the latest check. The fragment is passed in as the
            // callback receiver.
            if (v == updateText) {
                // 检查结果通过回调返回
                updateChecker = new VersionChecker(MoreFragment.this);
                updateChecker.check();
            }
            if (v == nearbyLayout) {
                Intent intent = new Intent(MoreFragment.this.getActivity(), MoreNearbyActivity.class);
                MoreFragment.this.startActivity(intent);
            }
            if (v == faqText) {
                // Opens the FAQ page in ProgressWebViewActivity under the "url" extra. The subsite
                // code from AppConfig is appended as the last query parameter, so a code of "001"
                // makes the address end with "&subsiteCode=001".
                Intent intent = new Intent(MoreFragment.this.getActivity(), ProgressWebViewActivity.class);
                intent.putExtra(
                        "url",
                        "http://app.example/mobile.do?act=sysConfigView&content=content&alias=FAQ"
                                + "&subsiteCode="
                                + com.zx.shichao20141204000002.application.AppConfig.getInstance().subsiteCode);
                MoreFragment.this.startActivity(intent);
            }
            if (v == contactUsText) {
                Intent intent = new Intent(MoreFragment.this.getActivity(), MoreContactUsActivity.class);
                MoreFragment.this.startActivity(intent);
            }
        }
    };

    @Override
    protected String getTitle() {
        // The title comes from string resources, so it follows the device locale like the menu
        // titles.
        return super.getResources().getString(R.string.nav_indexE);
    }

    /**
     * Callbacks that arrive while the fragment is not resumed are ignored, so a check that
     * finishes after the user has left shows nothing. Only requestType 0 acts: it reads the stored
     * checker's VersionInfo and passes it to UpdateHelper.showUpdate with the activity, the
     * fragment manager and true. Every other type falls through to default and does nothing.
     */
    @Override
    public void onUpdateAction(int requestType) {
        if (this.isResumed()) {
            switch (requestType) {
                case 0:
                    // updateChecker is set only in the update click handler. This check covers a
                    // callback that arrives before any check was started from this fragment.
                    if (this.updateChecker != null) {
                        VersionInfo versionInfo = this.updateChecker.getVersionInfo();
                        com.zx.shichao20141204000002.base.support.update.UpdateHelper.showUpdate(this.getActivity(), getFragmentManager(),
                                versionInfo, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The duration argument is not used; the message always goes through ToastUtil. Messages that
     * arrive while the fragment is not resumed are dropped rather than queued.
     */
    @Override
    public void showMessage(String message, int duration) {
        if (this.isResumed()) {
            ToastUtil.show(this.getActivity(), message);
        }
    }

    /**
     * Reads the BackNavigation flag once per call and attaches the listener only when it is true.
     * The same flag is returned so the caller knows whether the button was wired.
     */
    @Override
    protected boolean setupBackButton(ImageButton button) {
        boolean showBackButton = BackNavigation.isEnabled();
        if (showBackButton) {
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Delegates to the host activity's back handling, so the result is the same as
                    // pressing the system back key.
                    MoreFragment.this.getActivity().onBackPressed();
                }
            });
        }
        return showBackButton;
    }

    /**
     * Always sets the share icon and listener and returns true, whatever the configuration.
     */
    @Override
    protected boolean setupShareButton(ImageButton button) {
        button.setImageResource(R.drawable.ic_more_share);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the app name, then "下载地址：", then AppConfig.downloadUrl, so an
                // app named "A" with download URL "u" shares "A下载地址：u". The app name is read from
                // resources at click time, once as the title and once inside the text.
                ShareUtil.share(MoreFragment.this.getActivity(), MoreFragment.this.getActivity().getResources()
                                .getString(R.string.app_name),
                        MoreFragment.this.getActivity().getResources().getString(R.string.app_name) + "下载地址："
                                + com.zx.shichao20141204000002.application.AppConfig.getInstance().downloadUrl);
            }
        });

        return true;
    }

}
