package unnamed;

import java.util.HashMap;

public final class ColorPalette {

    public HashMap colors = new HashMap();

    public ColorPalette() {
        // Eight digits are parsed as alpha first, then red, green, blue.
        colors.put("getcoinstag", parseColor("d000746b"));
        colors.put("avatarspinnerbg", parseColor("00aeef"));
    }
    
    /**
     * Parse a color string into Color object.
     * @param colorString the color string. Handled formats are:
     *              * #RRGGBB (24-bit)
     *              * #AARRGGBB (32-bit)
     *              Other lengths give zero color components.
     * @return the Color object
     */
    private static Color parseColor(final String colorString) {
        float green = 0f;
        
        //get rid of hashes, spaces and tabs
        String color = colorString.replace("#", "").replace(" ", "").replace("\t", "");
        // Alpha defaults to fully opaque for six digit colors.
        float alpha = 1f;
        
        //alpha is present - parse it and get rid of it
        if(color.length() == 8) {
            // Example: "d0" gives 208/255, about 0.82. Non-hex digits throw NumberFormatException.
            alpha = Integer.parseInt(color.substring(0, 2), 16) / 255f;
            color = color.substring(2);
        }
        
        //parse color components
        float red;
        float blue;
        if(color.length() == 6) {
            red = Integer.parseInt(color.substring(0, 2), 16) / 255f;
            green = Integer.parseInt(color.substring(2, 4), 16) / 255f;
            blue = Integer.parseInt(color.substring(4, 6), 16) / 255f;
        } else {
            // Any length other than 6 after alpha removal gives black, keeping the parsed alpha.
            blue = 0f;
            red = 0f;
        }
        
        return new Color(red, green, blue, alpha);
    }
}
