package callbacks;

/**
 * Reports how a reward video went. The ad manager calls these on the screen that asked for the
 * video; onRewardFlowFinished always comes last.
 */
public interface PremiumCallbacks {
    void onRewardLoaded();

    void onRewardEarned();

    void onRewardFailed(String error);

    void onRewardFlowFinished();
}
