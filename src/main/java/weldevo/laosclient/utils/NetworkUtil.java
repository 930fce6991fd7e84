/*
 * Checks host reachability by running the system ping command once with a three-second deadline,
 * treating exit status zero as reachable.
 */
package weldevo.laosclient.utils;

import java.io.IOException;

public class NetworkUtil {

    public static boolean pingIPAddress(String ip) {
        try {
            // ip就是我们要ping的地址
            Process p = Runtime.getRuntime().exec("ping -c 1 -w 3 " + ip);//ping1次
            // return value
            int status = p.waitFor();
            if (status==0){
                return true;
            }else {
                return false;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
