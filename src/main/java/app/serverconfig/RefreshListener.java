package app.serverconfig;

import v2.o_2;

public final class RefreshListener implements o_2.b_2 {
    public static final RefreshListener INSTANCE = new RefreshListener();

    @Override // v2.o_2.b_2
    public final void a(v2.n_2 result) {
        AppContext.setRefreshing(false);
    }
}
