package app.alarm;

public final class EngineFactory implements ig.c_2 {
    @Override
    public final Object get() {
        return new eg.g_2();
    }
}
