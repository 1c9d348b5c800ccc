package androidx.appcompat.app;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity, which is not served: hands on to the support
 * library's AppCompatActivity.
 */
public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
}
