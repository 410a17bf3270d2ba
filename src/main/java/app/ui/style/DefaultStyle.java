package app.ui.style;

import d.k.a.b;

/**
 * Holds no fields; every method returns a constant.
 */
public class DefaultStyle implements b {

    @Override
    public int getBackgroundColor() {
        // As an ARGB int, alpha 0x88 is 136 of 255, so this is black at about 53% opacity.
        return 0x88000000;
    }

    @Override
    public int g() {
        return 6;
    }

    @Override
    public int h() {
        return 0;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int a() {
        return 16;
    }

    @Override
    public int i() {
        return 16;
    }

    @Override
    public int e() {
        return 24;
    }

    @Override
    public int j() {
        return 24;
    }

    @Override
    public int k() {
        return 0;
    }

    @Override
    public int d() {
        return 3;
    }

    @Override
    public int f() {
        return 30;
    }

    @Override
    public int c() {
        return 0xEEFFFFFF;
    }

    @Override
    public int b() {
        return 17;
    }
}
