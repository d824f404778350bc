/*
 * Supplies the primary ProvidedService by passing ServiceModule.createPrimary() through j6.d_2.d
 * on each call, through either the static method or get() on one shared instance.
 */
package app.provider;

public final class PrimaryProvider implements j6.b_2 {
    public static ProvidedService providePrimary(){
        return j6.d_2.d(ServiceModule.createPrimary());
    }

    @Override
    public ProvidedService get(){
        return providePrimary();
    }

    public static PrimaryProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private abstract static class InstanceHolder {
        private static final PrimaryProvider INSTANCE = new PrimaryProvider();
    }
}
