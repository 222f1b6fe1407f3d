package helpers;

/** The background colours offered by the background remover: solid ones and gradient pairs. */
public final class ColorPresets {

    private ColorPresets() {
    }

    public static final String[] SOLID_COLORS = {
            "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107",
            "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B"
    };

    /** Start and end colour of each gradient, top to bottom. */
    public static final String[][] GRADIENT_COLORS = {
            {"#FF512F", "#DD2476"}, {"#2193B0", "#6DD5ED"}, {"#CC2B5E", "#753A88"}, {"#42275A", "#734B6D"},
            {"#DE6262", "#FFB88C"}, {"#06BEB6", "#48B1BF"}, {"#EB3349", "#F45C43"}, {"#56AB2F", "#A8E063"},
            {"#614385", "#516395"}, {"#F7971E", "#FFD200"}, {"#000428", "#004E92"}, {"#FC466B", "#3F5EFB"}
    };
}
