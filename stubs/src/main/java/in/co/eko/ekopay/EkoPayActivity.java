// Stand-in for in.co.eko.ekopay.EkoPayActivity (Eko's AEPS SDK screen, which needs a fingerprint
// device and Eko's server; no registry serves it). It takes the extras AepsActivity sends and
// finishes at once with RESULT_CANCELED and a "result" extra saying the product is not available.
package in.co.eko.ekopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EkoPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String product = getIntent().getStringExtra("product");
        String name = product == null ? "AEPS" : product.toUpperCase();
        Intent result = new Intent();
        result.putExtra("result", name + " is not available here");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
