/*
 * Builds one shared list of 60 Emontion items, keys [!1] to [!60], each tied to a mipmap image,
 * and serves it in two ways. Three getters copy fixed index ranges of it into fresh lists.
 * convertTag rewrites every key found in a text into an HTML img tag carrying the resource id.
 * Both rely on the order and size the static block gives the list.
 */
package com.lanvimex.chatemoji.util;

import com.lanvimex.chatemoji.R;
import com.lanvimex.chatemoji.bean.Emontion;

import java.util.ArrayList;
import java.util.List;

public class EmontionUtils {
    /** 全部表情 */
    public static List<Emontion> emontions = new ArrayList<Emontion>();
    static {
        // Order matters: index i holds key [!i+1], and the getters below cut the list by index, so
        // inserting or removing an entry here shifts which items fall in each range.
        emontions.add(new Emontion(R.mipmap.u1,"[!1]"));
        emontions.add(new Emontion(R.mipmap.u2,"[!2]"));
        emontions.add(new Emontion(R.mipmap.u3,"[!3]"));
        emontions.add(new Emontion(R.mipmap.u4,"[!4]"));
        emontions.add(new Emontion(R.mipmap.u5,"[!5]"));
        emontions.add(new Emontion(R.mipmap.u6,"[!6]"));
        emontions.add(new Emontion(R.mipmap.u7,"[!7]"));
        emontions.add(new Emontion(R.mipmap.u8,"[!8]"));
        emontions.add(new Emontion(R.mipmap.u9,"[!9]"));
        emontions.add(new Emontion(R.mipmap.u10,"[!10]"));
        emontions.add(new Emontion(R.mipmap.u11,"[!11]"));
        emontions.add(new Emontion(R.mipmap.u12,"[!12]"));
        emontions.add(new Emontion(R.mipmap.u13,"[!13]"));
        emontions.add(new Emontion(R.mipmap.u14,"[!14]"));
        emontions.add(new Emontion(R.mipmap.u15,"[!15]"));
        emontions.add(new Emontion(R.mipmap.u16,"[!16]"));
        emontions.add(new Emontion(R.mipmap.u17,"[!17]"));
        emontions.add(new Emontion(R.mipmap.u18,"[!18]"));
        emontions.add(new Emontion(R.mipmap.u19,"[!19]"));
        emontions.add(new Emontion(R.mipmap.u20,"[!20]"));
        emontions.add(new Emontion(R.mipmap.u21,"[!21]"));
        emontions.add(new Emontion(R.mipmap.u22,"[!22]"));
        emontions.add(new Emontion(R.mipmap.u23,"[!23]"));
        emontions.add(new Emontion(R.mipmap.u24,"[!24]"));
        emontions.add(new Emontion(R.mipmap.u25,"[!25]"));
        emontions.add(new Emontion(R.mipmap.u26,"[!26]"));
        emontions.add(new Emontion(R.mipmap.u27,"[!27]"));
        emontions.add(new Emontion(R.mipmap.u28,"[!28]"));
        emontions.add(new Emontion(R.mipmap.u29,"[!29]"));
        emontions.add(new Emontion(R.mipmap.u30,"[!30]"));
        emontions.add(new Emontion(R.mipmap.u31,"[!31]"));
        emontions.add(new Emontion(R.mipmap.u32,"[!32]"));
        emontions.add(new Emontion(R.mipmap.u33,"[!33]"));
        emontions.add(new Emontion(R.mipmap.u34,"[!34]"));
        emontions.add(new Emontion(R.mipmap.u35,"[!35]"));
        emontions.add(new Emontion(R.mipmap.u36,"[!36]"));
        emontions.add(new Emontion(R.mipmap.u37,"[!37]"));
        emontions.add(new Emontion(R.mipmap.u38,"[!38]"));
        emontions.add(new Emontion(R.mipmap.u39,"[!39]"));
        emontions.add(new Emontion(R.mipmap.u40,"[!40]"));
        emontions.add(new Emontion(R.mipmap.u41,"[!41]"));
        emontions.add(new Emontion(R.mipmap.u42,"[!42]"));
        emontions.add(new Emontion(R.mipmap.u43,"[!43]"));
        emontions.add(new Emontion(R.mipmap.u44,"[!44]"));
        emontions.add(new Emontion(R.mipmap.u45,"[!45]"));
        emontions.add(new Emontion(R.mipmap.u46,"[!46]"));
        emontions.add(new Emontion(R.mipmap.u47,"[!47]"));
        emontions.add(new Emontion(R.mipmap.u48,"[!48]"));
        emontions.add(new Emontion(R.mipmap.u49,"[!49]"));
        emontions.add(new Emontion(R.mipmap.u50,"[!50]"));
        emontions.add(new Emontion(R.mipmap.u51,"[!51]"));
        emontions.add(new Emontion(R.mipmap.u52,"[!52]"));
        emontions.add(new Emontion(R.mipmap.u53,"[!53]"));
        emontions.add(new Emontion(R.mipmap.u54,"[!54]"));
        emontions.add(new Emontion(R.mipmap.u55,"[!55]"));
        emontions.add(new Emontion(R.mipmap.u56,"[!56]"));
        emontions.add(new Emontion(R.mipmap.u57,"[!57]"));
        emontions.add(new Emontion(R.mipmap.u58,"[!58]"));
        emontions.add(new Emontion(R.mipmap.u59,"[!59]"));
        emontions.add(new Emontion(R.mipmap.u60,"[!60]"));
    }

    public static List<Emontion> getHexiEmontionOne() {
        List<Emontion> e = new ArrayList<Emontion>();;
        // Copies indices 0 to 23, the 24 items [!1] to [!24]. Callers may add to or remove from
        // the copy without touching the shared list, but the Emontion objects are the same ones,
        // so a setter call on one changes it everywhere.
        e.addAll(emontions.subList(0, 24));
        return e;
    }

    public static List<Emontion> getHexiEmontionTou() {
        List<Emontion> e = new ArrayList<Emontion>();
        // The end index is exclusive: 24 to 46 gives 22 items, [!25] to [!46].
        e.addAll(emontions.subList(24, 46));
        return e;
    }
    
    public static List<Emontion> getHexiEmontionThree() {
        List<Emontion> e = new ArrayList<Emontion>();
        // 46 to 60 gives the last 14 items, [!47] to [!60]; if the shared list holds fewer than 60
        // entries this subList call throws IndexOutOfBoundsException.
        e.addAll(emontions.subList(46, 60));
        return e;
    }

    
    /**
     * Returns an empty string for null input; otherwise runs one regex replacement per known key,
     * in list order, over the whole text.
     */
    public static String convertTag(String str) {
        if (str == null) {
            str = "";
        }else{
            for (Emontion e : emontions) {
                // Strips the brackets from the key and adds them back escaped, because [ and ] are
                // regex metacharacters: [!12] becomes the pattern \[!12\]. The closing bracket is
                // part of the pattern, so [!1] does not match inside [!10].
                String key = "\\[" + e.getKey().substring(1, e.getKey().length()-1) + "\\]";
                // Each match becomes an img tag whose src is the resource id written as a decimal
                // integer, not a file path or URL.
                str = str.replaceAll(key, "<img src=\"" + e.getSource() + "\"/>");
            }
        }
        return str;
    }


}
