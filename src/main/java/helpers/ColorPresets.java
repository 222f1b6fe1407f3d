package helpers;

/** Background colours offered by the background remover: solid ones and two-colour gradients. */
public class ColorPresets {

    public static final String[] SOLID_COLORS = {
            "#FFFFFF", "#000000", "#EF4444", "#F97316", "#F59E0B", "#84CC16", "#10B981",
            "#06B6D4", "#3B82F6", "#6366F1", "#8B5CF6", "#EC4899", "#6B7280"};

    public static final String[][] GRADIENT_COLORS = {
            {"#F97316", "#EC4899"}, {"#3B82F6", "#06B6D4"}, {"#10B981", "#84CC16"},
            {"#8B5CF6", "#6366F1"}, {"#F59E0B", "#EF4444"}, {"#111827", "#6B7280"}};
}
