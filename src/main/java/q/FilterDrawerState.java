/*
 * Static lists shared app-wide between the drawer and its callers; all four fields start null or
 * false until code assigns them.
 */
package q;

import com.seldenor.common.ChkBoxArrayClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The filter drawer's shared lists: its rows (L) and, after apply, the checked ones (ja). */
public class FilterDrawerState {
    public static ArrayList<ChkBoxArrayClass> L, ja;
    public static LinkedHashMap<Integer, LinkedHashMap<String, String>> ia;
    public static boolean ea;
}
