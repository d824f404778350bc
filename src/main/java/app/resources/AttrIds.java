/*
 * Integer identifiers for view attributes, kept as public static final constants so other code can
 * refer to an attribute by name instead of a literal number. The class is abstract and declares
 * nothing but these constants, so it is used through its static fields alone.
 */
package app.resources;

/**
 * Attribute definitions.
 */
public abstract class AttrIds {
    public static final int alpha = 0x7f040032;
    public static final int drawerLayoutStyle = 0x7f0401ca;
    public static final int elevation = 0x7f040259;
    public static final int font = 0x7f0402d6;
    public static final int fontProviderAuthority = 0x7f0402d8;
    public static final int fontProviderCerts = 0x7f0402d9;
    public static final int fontProviderFetchStrategy = 0x7f0402db;
    public static final int fontProviderFetchTimeout = 0x7f0402dc;
    public static final int fontProviderPackage = 0x7f0402dd;
    public static final int fontProviderQuery = 0x7f0402de;
    public static final int fontStyle = 0x7f0402e0;
    public static final int fontVariationSettings = 0x7f0402e1;
    public static final int fontWeight = 0x7f0402e2;
    public static final int ttcIndex = 0x7f04065d;
}
