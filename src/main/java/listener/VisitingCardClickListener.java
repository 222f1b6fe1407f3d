package listener;

/**
 * Told which visiting-card page (front 0, back 1) was tapped.
 */
public interface VisitingCardClickListener {
    void setVisitingCardClick(int position);
}
