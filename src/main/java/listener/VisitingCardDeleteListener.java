package listener;

/**
 * Asked to confirm and delete the wallet card at a list position.
 */
public interface VisitingCardDeleteListener {
    void dialogVisitingCardDelete(int position);
}
