/*
 * Shows the service agreement page by filling in WebWiewActivity's url and title extras.
 */
package fire.star.ui.my.MyInfo;

import android.os.Bundle;

import fire.star.ui.WebWiewActivity;

/**
 * The service agreement (web/login_agree) that registration links to: WebWiewActivity with that
 * page, as the newer registration screen opens it.
 */
public class AgreementActivity extends WebWiewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras go onto the launching intent before super.onCreate, which runs
        // WebWiewActivity's setup.
        getIntent().putExtra("url", "http://api.app.example/web/login_agree");
        getIntent().putExtra("titleName", "服务协议");
        super.onCreate(savedInstanceState);
    }
}
