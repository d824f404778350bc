/*
 * Supplies the secondary ProvidedService by passing ServiceModule.createSecondary() through
 * j6.d_2.d on each call, through either the static method or get() on one shared instance.
 */
package app.provider;

public final class SecondaryProvider implements j6.b_2 {
    public static ProvidedService provideSecondary(){
        return j6.d_2.d(ServiceModule.createSecondary());
    }

    @Override
    public ProvidedService get(){
        return provideSecondary();
    }

    public static SecondaryProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private abstract static class InstanceHolder {
        private static final SecondaryProvider INSTANCE = new SecondaryProvider();
    }
}
