package jp.callevex.com_zhcn_ja_en;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
