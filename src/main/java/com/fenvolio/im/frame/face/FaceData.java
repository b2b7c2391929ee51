/*
 * Keeps two lazily built, process-wide tables of faces. Each table is an ordered list of maps
 * holding a text "form" such as "[ok]" and a "resource" drawable id stored as decimal text.
 * getFaces feeds the picker grid and outgoing conversion, and getSmallFaces feeds message
 * rendering; both list the same forms in the same order and end with a "del" entry.
 * extractFaceResources turns HTML from an input field back into those forms: trimHtml strips tags
 * other than br and img, each img src is read, and findFormByResource maps it to its form.
 */
package com.fenvolio.im.frame.face;

import com.fenvolio.im.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All things about Faces are here.
 */
public class FaceData {

    /**
     * Built once by getFaces and then shared; addFace appends to it, so it must be non-null before
     * addFace runs.
     */
    static List<HashMap<String, String>> faces;
    
    /**
     * Counterpart of faces holding the small drawables, filled only by getSmallFaces through
     * addSmallFace.
     */
    static List<HashMap<String, String>> smallFaces;

    /**
     * Faces shown in the Grid view.
     */
    public static List<HashMap<String, String>> getFaces() {
        // Later calls return this same list instance, so a caller that modifies it changes it for
        // every other caller.
        if (faces != null) return faces;

        faces = new ArrayList<HashMap<String, String>>();

        addFace("[强]", R.drawable.face_1);
        addFace("[ok]", R.drawable.face_2);
        addFace("[傲慢]", R.drawable.face_3);
        addFace("[呲牙]", R.drawable.face_4);
        addFace("[大哭]", R.drawable.face_5);
        addFace("[大笑]", R.drawable.face_6);
        addFace("[嘚瑟]", R.drawable.face_7);
        addFace("[害羞]", R.drawable.face_8);
        addFace("[汗]", R.drawable.face_9);
        addFace("[坏笑]", R.drawable.face_10);
        addFace("[剪刀手]", R.drawable.face_11);
        addFace("[囧]", R.drawable.face_12);
        addFace("[纠结]", R.drawable.face_13);
        addFace("[可爱]", R.drawable.face_14);
        addFace("[酷]", R.drawable.face_15);
        addFace("[卖萌]", R.drawable.face_16);
        addFace("[难受]", R.drawable.face_17);
        addFace("[祈祷]", R.drawable.face_18);
        addFace("[亲亲]", R.drawable.face_19);
        addFace("[色]", R.drawable.face_20);
        addFace("[调皮]", R.drawable.face_21);
        addFace("[委屈]", R.drawable.face_22);
        addFace("[兴奋]", R.drawable.face_23);
        addFace("[疑问]", R.drawable.face_24);
        addFace("[再见]", R.drawable.face_25);
        addFace("[眨眼]", R.drawable.face_26);
        addFace("[折磨]", R.drawable.face_27);
        // The "del" entry has no bracketed form; FaceItemClickListener treats it as a backspace
        // key instead of inserting an image.
        addFace("del", R.drawable.face_del);

        return faces;
    }


    public static List<HashMap<String, String>> getSmallFaces() {
        if (smallFaces != null) return smallFaces;

        smallFaces = new ArrayList<HashMap<String, String>>();

        addSmallFace("[强]", R.drawable.face_s_1);
        addSmallFace("[ok]", R.drawable.face_s_2);
        addSmallFace("[傲慢]", R.drawable.face_s_3);
        addSmallFace("[呲牙]", R.drawable.face_s_4);
        addSmallFace("[大哭]", R.drawable.face_s_5);
        addSmallFace("[大笑]", R.drawable.face_s_6);
        addSmallFace("[嘚瑟]", R.drawable.face_s_7);
        addSmallFace("[害羞]", R.drawable.face_s_8);
        addSmallFace("[汗]", R.drawable.face_s_9);
        addSmallFace("[坏笑]", R.drawable.face_s_10);
        addSmallFace("[剪刀手]", R.drawable.face_s_11);
        addSmallFace("[囧]", R.drawable.face_s_12);
        addSmallFace("[纠结]", R.drawable.face_s_13);
        addSmallFace("[可爱]", R.drawable.face_s_14);
        addSmallFace("[酷]", R.drawable.face_s_15);
        addSmallFace("[卖萌]", R.drawable.face_s_16);
        addSmallFace("[难受]", R.drawable.face_s_17);
        addSmallFace("[祈祷]", R.drawable.face_s_18);
        addSmallFace("[亲亲]", R.drawable.face_s_19);
        addSmallFace("[色]", R.drawable.face_s_20);
        addSmallFace("[调皮]", R.drawable.face_s_21);
        addSmallFace("[委屈]", R.drawable.face_s_22);
        addSmallFace("[兴奋]", R.drawable.face_s_23);
        addSmallFace("[疑问]", R.drawable.face_s_24);
        addSmallFace("[再见]", R.drawable.face_s_25);
        addSmallFace("[眨眼]", R.drawable.face_s_26);
        addSmallFace("[折磨]", R.drawable.face_s_27);
        addSmallFace("del", R.drawable.face_del);
        
        return smallFaces;
    }
    
    /**
     * Searches only the large face table, so a small-face id is not found; any unmatched id yields
     * "*".
     */
    public static String findFormByResource(String resource){
        List<HashMap<String, String>> faces = getFaces();
        for (int i = 0; i < faces.size(); i++) {
            HashMap<String, String> f = faces.get(i);
            if(f.get("resource").equals(resource)){
                return f.get("form");
            }
        }
        return "*";
    }

    private static void addFace(String form, int resource) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("form", form);
        // Stored as a string so the id can be written straight into an img src attribute and
        // parsed back by ResourceImageGetter.
        map.put("resource", "" + resource);
        faces.add(map);
    }
    
    private static void addSmallFace(String form, int resource) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("form", form);
        map.put("resource", "" + resource);
        smallFaces.add(map);
    }

    /**
     * Returns face forms, not resource ids, in the order the img tags appear. For trimmed text
     * hi<img src="123"> the search finds the tag at index 2 and skips the ten characters of <img
     * src=" so the id starts at 12. It then reads up to the closing quote and bracket and adds the
     * form whose resource is "123", or "*".
     */
    public static List<String> extractFaceResources(String rawHtml) {
        List<String> faces = new ArrayList<String>();
        String h = trimHtml(rawHtml);
        StringBuffer s = new StringBuffer(h);
        int begin = 0, current = 0;
        while (begin != -1) {
            begin = s.indexOf("<img src=", current);
            if (begin == -1) {
                // With begin at -1 the loop condition fails, so continue ends the loop.
                continue;
            }
            // current moves past this tag, so the next search starts after it.
            current = s.indexOf("\">", begin + 10);
            String resource = s.substring(begin + 10, current);
            faces.add(findFormByResource(resource));
        }
        return faces;
    }

    public static String trimHtml(String html) {
        // The negative lookahead keeps any tag whose name starts with br or img, so <p
        // dir="ltr">hi<br></p> becomes hi<br>.
        return html.replaceAll("<(?!br|img)[^>]+>", "").trim();
    }
}
