package permissiondialog;

/**
 * Holder of the listener that the privacy-policy dialog reports to.
 */
public class Policy {

    public interface RuleListener {
        /** The user accepted the user agreement and privacy policy. */
        void agree();

        /** The user refused them. */
        void against();

        /** The first link (用户协议) was tapped. */
        void oneClick();

        /** The second link (隐私政策) was tapped. */
        void twoClick();

        void rule(boolean ysxySate);
    }
}
