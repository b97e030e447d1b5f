/*
 * Turns the flat "module.NAME" keys of the shared settings into one boolean getter per module.
 * Each getter passes its fixed name to isOn, which reads the key fresh on every call, so nothing
 * is cached and a later change to the Properties object shows up at once. The names in the strings
 * must match the keys in app.properties exactly. Changing a string makes that getter read a
 * different key, which is off unless that key is listed as true.
 */
package com.zx.shichao20141204000002.application;

import java.util.Properties;

/**
 * The module switches of the settings: module.NAME=true switches a module on; one not listed is off.
 */
public class ModuleSettings {
    /**
     * The same Properties object that AppConfig loads, shared by reference rather than copied.
     */
    private final Properties settings;

    /**
     * Package-private, so only code in the application package, such as AppConfig, creates it.
     */
    ModuleSettings(Properties settings) {
        this.settings = settings;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case. A missing key (null),
     * "yes", "1" or an empty value all give false.
     */
    private boolean isOn(String module) {
        return Boolean.parseBoolean(this.settings.getProperty("module." + module));
    }

    /**
     * For example, this getter reads module.contact_us, and a value of "TRUE" turns the module on.
     */
    public boolean isModule_contact_us() { return this.isOn("contact_us"); }
    public boolean isModule_agent_join() { return this.isOn("agent_join"); }
    public boolean isModule_help() { return this.isOn("help"); }
    public boolean isModule_shop() { return this.isOn("shop"); }
    public boolean isModule_enterprise() { return this.isOn("enterprise"); }
    public boolean isModule_deal() { return this.isOn("deal"); }
    public boolean isModule_user() { return this.isOn("user"); }
    public boolean isModule_news() { return this.isOn("news"); }
    public boolean isModule_shopC() { return this.isOn("shopC"); }
    public boolean isModule_shopD() { return this.isOn("shopD"); }
    public boolean isModule_enterprise_yellowpage() { return this.isOn("enterprise_yellowpage"); }
    public boolean isModule_product() { return this.isOn("product"); }
    public boolean isModule_department() { return this.isOn("department"); }
    public boolean isModule_imagecollection() { return this.isOn("imagecollection"); }
    public boolean isModule_imgtextcollection() { return this.isOn("imgtextcollection"); }
    public boolean isModule_deal_supply() { return this.isOn("deal_supply"); }
    public boolean isModule_deal_buy() { return this.isOn("deal_buy"); }
    public boolean isModule_my_position() { return this.isOn("my_position"); }
    public boolean isModule_join_us() { return this.isOn("join_us"); }
    public boolean isModule_enterprise_culture() { return this.isOn("enterprise_culture"); }
    /**
     * Reads module.offcial_website, spelled exactly as here, so the settings file must use the
     * same spelling.
     */
    public boolean isModule_offcial_website() { return this.isOn("offcial_website"); }
    public boolean isModule_onekey_dail() { return this.isOn("onekey_dail"); }
    public boolean isModule_weather() { return this.isOn("weather"); }
    public boolean isModule_shopB() { return this.isOn("shopB"); }
    public boolean isModule_video() { return this.isOn("video"); }
    public boolean isModule_cart() { return this.isOn("cart"); }
    public boolean isModule_vote() { return this.isOn("vote"); }
    public boolean isModule_bbs() { return this.isOn("bbs"); }
    public boolean isModule_category() { return this.isOn("category"); }
    public boolean isModule_aptitudes() { return this.isOn("aptitudes"); }
    public boolean isModule_homeA() { return this.isOn("homeA"); }
    public boolean isModule_homeB() { return this.isOn("homeB"); }
    public boolean isModule_homeC() { return this.isOn("homeC"); }
    public boolean isModule_homeD() { return this.isOn("homeD"); }
    public boolean isModule_homeE() { return this.isOn("homeE"); }
    public boolean isModule_homeF() { return this.isOn("homeF"); }
    public boolean isModule_homeG() { return this.isOn("homeG"); }
    public boolean isModule_homeH() { return this.isOn("homeH"); }
    public boolean isModule_homeI() { return this.isOn("homeI"); }
    public boolean isModule_homeJ() { return this.isOn("homeJ"); }
    public boolean isModule_homeK() { return this.isOn("homeK"); }
    public boolean isModule_homeL() { return this.isOn("homeL"); }
    public boolean isModule_homeM() { return this.isOn("homeM"); }
    public boolean isModule_homeN() { return this.isOn("homeN"); }
    public boolean isModule_group() { return this.isOn("group"); }
    public boolean isModule_chat() { return this.isOn("chat"); }
    public boolean isModule_album() { return this.isOn("album"); }
    public boolean isModule_logistics() { return this.isOn("logistics"); }
}
