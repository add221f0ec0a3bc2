/*
 * Checks an in-app purchase receipt against a remote server on a background thread. doInBackground
 * posts the purchase data, its signature, the game id and a fixed free flag as a UTF-8 form body.
 * It counts the purchase as verified only when the first reply line is exactly OK, and any
 * exception or other reply yields false. onPostExecute then hands that result to the listener on
 * the UI thread.
 */
package com.evvolia.jp.snowbrothers;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PurchaseVerifier extends AsyncTask<Void, Integer, Boolean> {
    private static final String URL_SVR = "https://verify.example/VerifyServer/Google201908.aspx";

    private String mPurchaseData = "";
    private String mDataSignature = "";
    private Listener mListener = null;

    /**
     * onSuccess receives the outcome whether true or false, not only successful checks.
     */
    interface Listener{
        public void onSuccess(Boolean verifyResult);
    }

    PurchaseVerifier(String purchaseData, String dataSignature, Listener listener){
        mPurchaseData = purchaseData;
        mDataSignature = dataSignature;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        String gameid = TatsujinApplication.getInstance().activity().getString(R.string.game_id);
        boolean hasVerifyRet = false;
        HttpURLConnection con = null;
        try{
            // Each value is URL-encoded so that & or = inside the purchase data cannot split the
            // form fields.
            String postData = "signedData=" + URLEncoder.encode(mPurchaseData, "UTF-8") + "&signature=" + URLEncoder.encode(mDataSignature, "UTF-8") + "&gameid=" +URLEncoder.encode(gameid, "UTF-8")+ "&free=" +URLEncoder.encode("0", "UTF-8");
            Log.i("purchase", "receipt verify body length: " + postData.length());
            // 接続先の指定
            URL url = new URL(System.getProperty("verify.url", URL_SVR));
            // The endpoint comes from the verify.url system property when set, otherwise from
            // URL_SVR.
            con = (HttpURLConnection) url.openConnection();
            // A connect or read taking over 5000 ms throws and ends as false.
            con.setConnectTimeout(5000);//5秒
            con.setReadTimeout(5000);//5秒
            // リクエストメソット
            con.setRequestMethod("POST");
            // リクエストのボディ送信を許可
            con.setDoOutput(true);
            // レスポンスのボディ受信を許可
            con.setDoInput(true);
            // リクエストのキャッシュを使用しない
            con.setUseCaches(false);
            con.setDefaultUseCaches(false);

            // POSTデータの送信処理
            DataOutputStream os = new DataOutputStream(con.getOutputStream());
            byte[] bytes = postData.getBytes("UTF-8");
            os.write(bytes);
            os.flush();

            // 受信処理
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            String line = reader.readLine();
            os.close();
            reader.close();

            // The null check covers an empty body, and the match is exact, so a reply like "ok"
            // fails.
            if(line!=null && line.equals("OK")){
                hasVerifyRet = true;
            }

        } catch(Exception ex){
            Log.e("purchaseVerifier", ex.getMessage());
        }finally {
            if(con!=null) {
                con.disconnect();
            }
        }
        Log.i("purchaseVerifier", "complete receipt verify, result:" + hasVerifyRet);
        return hasVerifyRet;

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Boolean ret) {
        // With a null listener the result is discarded.
        if(mListener!=null)
        {
            mListener.onSuccess(ret);
        }
    }
}
