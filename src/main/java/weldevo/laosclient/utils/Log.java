/*
 * Declares a logging contract taking a tag and text at three levels.
 */
package weldevo.laosclient.utils;

public interface Log {

    void d(String tag, String text);
    void v(String tag, String text);
    void  e(String tag, String text);
}
