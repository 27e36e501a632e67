package app.serverconfig;

import de.renvolix.app.appUtils.dbapp;

import v2.p_2;

public final class ConfigResponseListener implements p_2.b_2 {
    public static final ConfigResponseListener INSTANCE = new ConfigResponseListener();

    @Override // v2.p_2.b_2
    public final void b(Object obj) {
        String str = (String) obj;
        dbapp store = AppContext.db;
        try {
            AppContext.applyConfig(str);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        dbapp versionStore = AppContext.db;
        versionStore.putInt("last_file_config", versionStore.preferences.getInt("Y29uZmlnX3ZlcnNpb24=", 0));
    }
}
