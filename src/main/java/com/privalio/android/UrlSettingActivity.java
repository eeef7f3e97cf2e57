/*
 * Developer screen for switching API endpoints at runtime: each preset button writes a URL into
 * the ApiUrlConfig singleton and shows the same text in a label. The presets form three groups.
 * Main API presets, plus a free-form field, change mainApiUrl. Taxi presets change generalApiUrl
 * together with urlSuffix. Park presets change hostUrl. After a main or taxi change, the matching
 * highlight method recolours that group so the chosen preset shows blue.
 */
package com.privalio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.android.util.StringUtils;

public class UrlSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Label for the current main API URL. The three views after it are the main preset buttons.
     */
    TextView urlText;
    TextView testUrlView;
    TextView produceUrlView;
    TextView baoleiUrlView;
    /**
     * taxiUrlView and parkUrlView show the current generalApiUrl and hostUrl.
     */
    TextView taxiUrlView;
    TextView parkUrlView;

    /**
     * Taxi preset buttons, recoloured by highlightTaxiButtons.
     */
    TextView taxiTestView;
    TextView taxiTest1View;
    TextView taxiProduceView;

    /**
     * Park preset buttons. No highlight method touches them, so their backgrounds are not changed
     * by this class.
     */
    TextView parkProduceView;
    TextView parkTestView;
    TextView parkUatView;

    private EditText editUrl;
    private boolean editing;

    @Override
    public void onClick(View v) {
        // Each case writes one ApiUrlConfig field and puts the same text in its label, so the
        // label always mirrors what was just stored.
        switch (v.getId()) {
            case R.id.test_url:
                ApiUrlConfig.getInstance().mainApiUrl = "http://192.168.0.101:80/api/";
                urlText.setText("http://192.168.0.101:80/api/");
                highlightUrlButtons();
                break;
            case R.id.produce_url:
                ApiUrlConfig.getInstance().mainApiUrl = "http://203.0.113.10/api/";
                urlText.setText("http://203.0.113.10/api/");
                highlightUrlButtons();
                break;
            case R.id.baolei_url:
                ApiUrlConfig.getInstance().mainApiUrl = "http://203.0.113.20/api/";
                urlText.setText("http://203.0.113.20/api/");
                highlightUrlButtons();
                break;
            // The typed URL is trimmed and applied only when not empty. A blank field leaves both
            // the config and the label as they were.
            case R.id.btn_edit:
                if (!StringUtils.isEmpty(editUrl.getText().toString().trim())) {
                    ApiUrlConfig.getInstance().mainApiUrl = editUrl.getText().toString().trim();
                    urlText.setText(editUrl.getText().toString().trim());
                    highlightUrlButtons();
                }
                break;
            // Taxi presets set generalApiUrl and urlSuffix together, so the suffix changes with
            // the selected environment.
            case R.id.taxi_test:
                ApiUrlConfig.getInstance().generalApiUrl = "http://203.0.113.30:8080/api-general/";
                ApiUrlConfig.getInstance().urlSuffix = "<TAXI_TEST_SECRET>";
                taxiUrlView.setText("http://203.0.113.30:8080/api-general/");
                highlightTaxiButtons();
                break;
            case R.id.taxi_test1:
                ApiUrlConfig.getInstance().generalApiUrl = "http://203.0.113.40:8080/api-general/";
                ApiUrlConfig.getInstance().urlSuffix = "<TAXI_TEST_SECRET>";
                taxiUrlView.setText("http://203.0.113.40:8080/api-general/");
                highlightTaxiButtons();
                break;
            case R.id.taxi_produce:
                ApiUrlConfig.getInstance().generalApiUrl = "http://rides.api.example/api-general/";
                ApiUrlConfig.getInstance().urlSuffix = "<TAXI_PRODUCTION_SECRET>";
                taxiUrlView.setText("http://rides.api.example/api-general/");
                highlightTaxiButtons();
                break;
            // Park presets only change hostUrl and its label, with no highlight call.
            case R.id.park_produce:
                ApiUrlConfig.getInstance().hostUrl = "http://203.0.113.10/";
                parkUrlView.setText("http://203.0.113.10/");
                break;
            case R.id.park_test:
                ApiUrlConfig.getInstance().hostUrl = "http://192.168.0.101:80/";
                parkUrlView.setText("http://192.168.0.101:80/");
                break;
            case R.id.park_uat:
                ApiUrlConfig.getInstance().hostUrl = "http://203.0.113.20/";
                parkUrlView.setText("http://203.0.113.20/");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urlsetting_layout);
        urlText = (TextView) findViewById(R.id.url);
        testUrlView = (TextView) findViewById(R.id.test_url);
        testUrlView.setOnClickListener(this);
        produceUrlView = (TextView) findViewById(R.id.produce_url);
        produceUrlView.setOnClickListener(this);
        baoleiUrlView = (TextView) findViewById(R.id.baolei_url);
        baoleiUrlView.setOnClickListener(this);
        editUrl = (EditText) findViewById(R.id.edit_url);
        // The edit button is not kept in a field because only its click is needed.
        findViewById(R.id.btn_edit).setOnClickListener(this);
        taxiUrlView = (TextView) findViewById(R.id.taxi_url);

        taxiTestView = (TextView) findViewById(R.id.taxi_test);
        taxiTestView.setOnClickListener(this);
        taxiTest1View = (TextView) findViewById(R.id.taxi_test1);
        taxiTest1View.setOnClickListener(this);
        taxiProduceView = (TextView) findViewById(R.id.taxi_produce);
        parkUrlView = (TextView) findViewById(R.id.park_url);
        taxiProduceView.setOnClickListener(this);

        // Labels start from the singleton's current values, so reopening the screen shows choices
        // made earlier in the same process.
        urlText.setText(ApiUrlConfig.getInstance().mainApiUrl);
        taxiUrlView.setText(ApiUrlConfig.getInstance().generalApiUrl);
        parkUrlView.setText(ApiUrlConfig.getInstance().hostUrl);

        parkProduceView = (TextView) findViewById(R.id.park_produce);
        parkProduceView.setOnClickListener(this);
        parkTestView = (TextView) findViewById(R.id.park_test);
        parkTestView.setOnClickListener(this);
        parkUatView = (TextView) findViewById(R.id.park_uat);
        parkUatView.setOnClickListener(this);
        // Highlighting runs last because both methods colour every button of their group, and
        // those views must already be bound.
        highlightUrlButtons();
        highlightTaxiButtons();
    }

    /**
     * Checks the three main presets in order and colours the first match blue and the others
     * white. A branch matches when the stored URL is contained in the preset string, so an exact
     * copy matches; for example, a typed URL identical to the second preset selects
     * produceUrlView. A URL that matches no preset leaves all three colours as they were.
     */
    public void highlightUrlButtons() {
        if ("http://192.168.0.101:80/api/".contains(ApiUrlConfig.getInstance().mainApiUrl)) {
            testUrlView.setBackgroundColor(getResources().getColor(R.color.blue));
            produceUrlView.setBackgroundColor(getResources().getColor(R.color.white));
            baoleiUrlView.setBackgroundColor(getResources().getColor(R.color.white));
        } else if ("http://203.0.113.10/api/".contains(ApiUrlConfig.getInstance().mainApiUrl)) {
            testUrlView.setBackgroundColor(getResources().getColor(R.color.white));
            produceUrlView.setBackgroundColor(getResources().getColor(R.color.blue));
            baoleiUrlView.setBackgroundColor(getResources().getColor(R.color.white));
        } else if ("http://203.0.113.20/api/".contains(ApiUrlConfig.getInstance().mainApiUrl)) {
            testUrlView.setBackgroundColor(getResources().getColor(R.color.white));
            produceUrlView.setBackgroundColor(getResources().getColor(R.color.white));
            baoleiUrlView.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Applies the same rule to the taxi group, comparing generalApiUrl with the three taxi presets
     * in order.
     */
    public void highlightTaxiButtons() {
        if ("http://203.0.113.30:8080/api-general/".contains(ApiUrlConfig.getInstance().generalApiUrl)) {
            taxiTestView.setBackgroundColor(getResources().getColor(R.color.blue));
            taxiTest1View.setBackgroundColor(getResources().getColor(R.color.white));
            taxiProduceView.setBackgroundColor(getResources().getColor(R.color.white));
        } else if ("http://203.0.113.40:8080/api-general/".contains(ApiUrlConfig.getInstance().generalApiUrl)) {
            taxiTestView.setBackgroundColor(getResources().getColor(R.color.white));
            taxiTest1View.setBackgroundColor(getResources().getColor(R.color.blue));
            taxiProduceView.setBackgroundColor(getResources().getColor(R.color.white));
        } else if ("http://rides.api.example/api-general/".contains(ApiUrlConfig.getInstance().generalApiUrl)) {
            taxiTestView.setBackgroundColor(getResources().getColor(R.color.white));
            taxiTest1View.setBackgroundColor(getResources().getColor(R.color.white));
            taxiProduceView.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

}
