/*
 * Keeps a card game's saved settings, the consent dialog for the user agreement and privacy
 * summary, runtime permission requests and every sound pool used during play. Most state lives in
 * a SharedPreferences file named after MainUI.StrPublishID: its "ysxy" flag records consent and
 * its FirstYear/FirstMonth/FirstDay keys record the first day the app ran. LoadVoice restores the
 * settings and opens showRuleDialog when consent is missing. That dialog reports back through this
 * object's own Policy.RuleListener methods: agreeing starts SDK setup and refusing ends the
 * process. InitSound must run before the voice play methods, which look up sample ids in maps it
 * fills, and every member reaches the activity through the static MainUI.uiinstance.
 */
package com.lemon.publish;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.play.doudizhu.MMUApplication;
import com.lemon.play.doudizhu.MainUI;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.uuapps.ad.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import permissiondialog.Policy;
import permissiondialog.RuleActivity;
import permissiondialog.dialog.PermissionDialog;

/**
 * Acts both as the settings and sound holder and as the rule listener that LoadVoice passes into
 * showRuleDialog, so dialog button taps come back into agree, against, oneClick and twoClick here.
 */
public class LemonManage implements Policy.RuleListener {
    /**
     * Cached copy of the "ysxy" consent flag. LoadVoice, alertYszc and the network callback in
     * initAssets each refresh it from preferences before they decide anything.
     */
    public  boolean ysxysate;
    public TextView tv_content;
    public  TextView tv_tongyi;
    /**
     * Loading progress counter. InitSound resets it to 0 and adds one after each batch, calling
     * RefreshViewPos each time. It makes ten increments in all, so it reaches m_pdmax (10) only
     * when no asset block throws; an IOException early in a try block skips the increments later
     * in that block.
     */
    public  int  m_pdpos=0;
    public  int  m_pdmax=10;
    /**
     * Each voice map takes a small key to the sample id returned by SoundPool.load on its own
     * pool. A key only works with the pool that loaded it.
     */
    private HashMap<Integer, Integer> soundPoolDaniManMap;
    private HashMap<Integer, Integer> soundPoolBuYaoManMap;
    private HashMap<Integer, Integer> soundPoolDaniWomanMap;
    private HashMap<Integer, Integer> soundPoolBuyaoWomanMap;
    final int iMobWinCount = 7;
    final boolean bFirstDayNoGG = true;   //第一天不播放视频广告
    /**
     * General effects pool. soundPoolMap holds keys 1 to 10 for its samples.
     */
    public SoundPool soundPool;
    public SoundPool mansoundPool;
    public SoundPool womansoundPool;
    public SoundPool soundPoolBuYaoNan;
    public SoundPool soundPoolBuYaoWoman;
    public  SoundPool soundPoolDaniNan;
    public   SoundPool soundPoolDaniWoman;
    private HashMap<Integer, Integer> soundPoolMap;
    private HashMap<Integer, Integer> soundPoolManMap;
    private HashMap<Integer, Integer> soundPoolWomanMap;
    /**
     * Persisted as "SoundOpened"; LoadVoice defaults it to 1 when the key has never been written.
     */
    public int bSoundOpened;
    /**
     * Stored as a string in the default preference file rather than the publish-ID file. The value
     * -1 means no size has been chosen yet.
     */
    public int iViewCardIndex ;
    public int iBgIndex;
    public boolean ishand=false;  //设置是否用左手法
    public boolean bChuPaiTiShi=false;   //设置默认不开启出牌提示
    AssetFileDescriptor fd;
    public  Dialog dialog;
    /**
     * Returns false on the recorded first day and true on any other day. CheckFirstDay writes
     * today as the first day when none is stored, so the very first call also returns false.
     */
    public boolean IsViewGG(){
        if(CheckFirstDay() && bFirstDayNoGG){
            return false;
        }
        return true;
    }
    public void Savedate(String softupdate) {
        String PREFS_NAME= MainUI.StrPublishID;
        // The file name comes from MainUI.StrPublishID, so every setting here is separate for each
        // publish ID.
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread, so the value is on disk when this
        // method returns.
        SharedPreferences.Editor editor=settings.edit();
        editor.putString("softupdate",softupdate);
        editor.commit();
    }

    public  String Getdate(){
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when "softupdate" has never been saved.
        return settings.getString("softupdate","");
    }



    public void SaveVoiceSate(){
        // Persists only the left-hand flag "hand", reading it through MainUI.uiinstance.Lemon
        // rather than this object's ishand. The two are the same value only when that field refers
        // to this instance.
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        editor.putBoolean("hand",MainUI.uiinstance.Lemon.ishand);
        editor.commit();

    }
    public void SaveVoice(){
        // Writes to two stores. SoundOpened, iBgIndex and chupaitishi go to the publish-ID file,
        // and iViewCardIndex goes to the default file. LoadVoice reads each key back from the same
        // store, so a key moved here must also move there.
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        editor.putInt("SoundOpened",bSoundOpened);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainUI.uiinstance);//默认存贮文件夹为shared_prefs
        SharedPreferences.Editor editor2 = preferences.edit();
        // Saved as text because LoadVoice reads it back with Integer.parseInt. Any non-numeric
        // string saved under this key would make that parse throw.
        editor2.putString("iViewCardIndex",iViewCardIndex+"");
        editor2.commit();
        editor.putInt("iBgIndex",iBgIndex);
        editor.putBoolean("chupaitishi",bChuPaiTiShi);
        editor.commit();
    }

    /**
     * 同意权限
     */
    @Override
    public void agree() {
        // Consent is committed before anything else, so a crash in the SDK calls below still
        // leaves "ysxy" true and the next launch skips the dialog.
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        editor.putBoolean("ysxy",true);
        editor.commit();
        dialog.cancel();

        // The application object's onCreate is called again by hand only after consent. It is
        // followed by MiCommplatform's agreement notice, its login and MainUI's SDK init, in that
        // order.
        MMUApplication.getInstance().onCreate();
        MiCommplatform.getInstance().onUserAgreed(MainUI.uiinstance);

        MiCommplatform.getInstance().miLogin(MainUI.uiinstance, MainUI.uiinstance);
        MainUI.uiinstance.initMiMoNewSdk();
    }

    /**
     * 拒绝权限
     */
    @Override
    public void against() {
        // Refusal is stored as false and the activity finishes. The process is then killed, so no
        // code after this method runs.
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        editor.putBoolean("ysxy",false);
        editor.commit();
        dialog.cancel();

        MainUI.uiinstance.finish();
        android.os.Process.killProcess(android.os.Process.myPid());//系统自带的函数
    }
    @Override
    public void oneClick() {
        // Runs when the first bracketed span in the dialog text is tapped. It opens RuleActivity
        // with privateRule false and the agreement page address.
        Intent intent = new Intent(MainUI.uiinstance, RuleActivity.class);
        intent.putExtra("privateRule", false);
        intent.putExtra("url","http://www.cardapps.example/update/Protocolm/muserRules.html");
        MainUI.uiinstance.startActivity(intent);
    }

    @Override
    public void twoClick() {
        // Runs for the second bracketed span. It opens RuleActivity with privateRule true and the
        // privacy page address.
        Intent intent = new Intent(MainUI.uiinstance, RuleActivity.class);
        intent.putExtra("privateRule", true);
        intent.putExtra("url","http://www.cardapps.example/update/Protocolm/privateRuledoudizhu.html");
        MainUI.uiinstance.startActivity(intent);
    }

    /**
     * These view references are assigned by alertYszc or showRuleDialog and stay null until one of
     * those runs. Both write yszccheckBox and yszc_tongyi, so the most recent dialog owns them.
     */
    public TextView tv_cancle;
    public  TextView txtHide;
    public  Button tv_queding;
    public  View tv_viewline;
    public  LinearLayout yszc_tongyi;
    public  LinearLayout yszc_tongyitishi;
    public CheckBox yszccheckBox;
    /**
     * Builds the consent dialog. ysxySate decides whether it can be dismissed and which of two
     * panels shows, and the first two 《…》 pairs in content become tappable links. content must
     * hold at least one 《 and one 》; with none, indexOf returns -1 and setSpan throws. The dialog
     * is stored in the shared dialog field, which agree and against later cancel.
     */
    public void showRuleDialog(final boolean ysxySate, final Context context, String title,
                               String content, int linkColor, final Policy.RuleListener ruleListener) {
        dialog = new Dialog(context, R.style.POLICY_DIALOG);
        // LoadVoice passes false here, so back presses and outside taps cannot close the dialog
        // and the user has to choose a button.
        dialog.setCanceledOnTouchOutside(ysxySate);
        dialog.setCancelable(ysxySate);
        dialog.setContentView(R.layout.layout_rule);

        DisplayMetrics dm = MainUI.uiinstance.getResources().getDisplayMetrics();
        int iDialogWidth = dm.widthPixels;
        int iDialogHeight = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sizes the dialog to 70% of the screen in each direction; for example, a 1920x1080
        // display gives 1344x756. Casting to int drops the fraction.
        params.width = (int) (iDialogWidth * 0.7);
        params.height = (int) (iDialogHeight * 0.7);
        dialog.getWindow().setAttributes(params);

        dialog.show();
        // The ids come from R classes of other packages. They have to match the ids inside
        // layout_rule, or findViewById returns null and the next call on that view throws.
        TextView tvPositive =  dialog.findViewById(com.tongqi.doudizhu.mi.R.id.tv_ok);
        TextView tvNegative =  dialog.findViewById(com.tongqi.doudizhu.mi.R.id.tv_cancel);
        TextView txt_title =  dialog.findViewById(com.xiaomi.R.id.tv_title);
        TextView txt_content =  dialog.findViewById(com.tongqi.doudizhu.mi.R.id.tv_text);
        txt_title.setText(title);


        yszc_tongyi=dialog.findViewById(com.tongqi.doudizhu.mi.R.id.yszc_tongyi);
        yszc_tongyitishi=dialog.findViewById(com.tongqi.doudizhu.mi.R.id.yszc_tongyitishi);
        yszccheckBox = dialog.findViewById(com.tongqi.doudizhu.mi.R.id.yszccheckBox);
        // Consent already given shows the yszc_tongyi panel, and missing consent shows the
        // yszc_tongyitishi prompt instead.
        if(ysxySate){
            yszc_tongyi.setVisibility(View.VISIBLE);
            yszc_tongyitishi.setVisibility(View.GONE);
        }else {
            yszc_tongyi.setVisibility(View.GONE);
            yszc_tongyitishi.setVisibility(View.VISIBLE);
        }

        // The end index is one past the first 》, so the span includes both brackets. In
        // contextysxy the first span covers 《用户协议》 and the second search starts just after the
        // first 《.
        int firstQuotationMarksStartIndex = content.indexOf("《");
        int firstQuotationMarksEndIndex = content.indexOf("》") + 1;
        int secondQuotationMarksStartIndex = content.indexOf("《", firstQuotationMarksStartIndex + 1);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ruleListener != null) {
                    ruleListener.oneClick();
                }
            }
        }, firstQuotationMarksStartIndex, firstQuotationMarksEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_content.setText(spannableString);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(linkColor)),
                firstQuotationMarksStartIndex, firstQuotationMarksEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes ClickableSpans answer taps; without it the colored text
        // would not react.
        txt_content.setMovementMethod(LinkMovementMethod.getInstance());
        txt_content.setText(spannableString);


        // A second link is made only when another 《 follows the first. Its end is taken from the
        // last 》 in the text, so it runs up to that bracket even if more pairs lie between.
        if (secondQuotationMarksStartIndex != -1) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (ruleListener != null) {
                        ruleListener.twoClick();
                    }
                }
            }, secondQuotationMarksStartIndex, content.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_content.setText(spannableString);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(linkColor)),
                    secondQuotationMarksStartIndex, content.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_content.setMovementMethod(LinkMovementMethod.getInstance());
            txt_content.setText(spannableString);
        }

        // The dialog is dismissed before agree runs. agree then cancels the same dialog, which is
        // already closed.
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ruleListener != null) {
                    ruleListener.agree();
                }
            }
        });
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ruleListener != null) {
                    ruleListener.against();
                }
            }
        });


        // Ticking the box writes "ysxy" true and closes the dialog without calling agree.
        // Unticking writes false, also clears "ysxyQX" and closes it without calling against, so
        // neither SDK setup nor process exit happens on this path.
        yszccheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    String PREFS_NAME= MainUI.StrPublishID;
                    SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=settings.edit();
                    editor.putBoolean("ysxy",true);
                    editor.commit();
                    dialog.cancel();
                }else{
                    String PREFS_NAME= MainUI.StrPublishID;
                    SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=settings.edit();
                    editor.putBoolean("ysxy",false);
                    editor.putBoolean("ysxyQX",false);
                    editor.commit();
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * Holds the agreement text. The network response or getAssetTxt fills it, and both can write
     * it from a background thread.
     */
    public  String ysxystr ="";
    /**
     * Body text for the consent dialog. Its two 《…》 pairs are the spans that showRuleDialog turns
     * into the links handled by oneClick and twoClick.
     */
    public String  contextysxy  = "欢迎使用经典单机斗地主游戏，本游戏适用于18+年龄使用，如果您已满18+，请您仔细查看\n" +
            "•此游戏采取单机AI模式，严禁任何形式赌博或辅助赌博等违法行为\n"+
            "•《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储个人信息的情况，以及您所享有的相关权利。\n\n" +
            "•为了向您提供游戏数据文件生成存储、用户登录功能服务，我们需要使用您的一些存储权限，获取设备信息权限及信息。\n\n" +
            "•我们会采用业界领先的安全技术保护好您的个人信息。\n\n" +
            "您可以通过阅读完整版用户隐私政策，了解个人信息类型与用途的对应关系等更加详尽的个人信息处理规则。\n\n" +
            "如您同意，请点击“同意”开始接受我们的服务。";

    public String initAssets(String fileUrl) {
        // The request is enqueued, so OkHttp runs it on its own thread and the callbacks run there
        // too. The value returned is whatever ysxystr held when this method was called, not the
        // downloaded text; results reach MainUI through yxzcmHandler.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://www.cardapps.example/update/Protocolm/Protocoldoudizhu.txt").build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络连接失败，读取本地协议文本
                getAssetTxt();

                // On a network failure the bundled asset text is loaded first and then arg1 3 is
                // posted, so the handler sees ysxystr already filled.
                Message msg = new Message();
                msg.arg1 = 3;
                MainUI.uiinstance.yxzcmHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On any 2xx response the body becomes ysxystr. The handler then gets arg1 4 if
                // "ysxy" is stored true, or 3 otherwise.
                if (response.isSuccessful()) {
                    String responseStr = response.body().string();
                    ysxystr = responseStr;

                    String PREFS_NAME= MainUI.StrPublishID;
                    SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    ysxysate =settings.getBoolean("ysxy",false);
                    if(ysxysate){
                        Message msg = new Message();
                        msg.arg1 = 4;
                        MainUI.uiinstance.yxzcmHandler.sendMessage(msg);
                    }else{
                        Message msg = new Message();
                        msg.arg1 = 3;
                        MainUI.uiinstance.yxzcmHandler.sendMessage(msg);
                    }
                }
                // A 404 response is not successful, so only this branch runs. It loads the asset
                // text and posts 3. Any other failed status posts no message at all.
                if(response.code()== 404){
                    //服务器上没有该文件，读取本地协议文本
                    getAssetTxt();

                    Message msg = new Message();
                    msg.arg1 = 3;
                    MainUI.uiinstance.yxzcmHandler.sendMessage(msg);
                }
                // Closing the response releases its connection back to the client.
                response.close();
            }
        });
        return ysxystr;
    }



    public static String getString(InputStream inputStream) {
        // Decodes the stream as UTF-8 line by line and puts "\n" after every line, so "\r\n"
        // endings come out as "\n" and non-empty output always ends in a newline. An empty stream
        // gives "". Read errors are printed and the text read so far is returned; the caller still
        // owns and closes the stream.
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    // 隐私政策和用户协议 服务条款

    // 读取assets目录下的文本
    public  void getAssetTxt() {
        // Asset name read from the app's assets folder. If opening or reading fails, the exception
        // is printed and ysxystr keeps its earlier value.
        String inTxt = "UserProtocol.txt";
        try {
            //获取assets资源管理器
            AssetManager assetManager = MainUI.uiinstance.getAssets();
            //通过管理器打开文件并读取
            InputStream bis = assetManager.open(inTxt);
            ysxystr = getString(bis);
            bis.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // 隐私政策和用户协议 服务条款
    public   void alertYszc(){
        //对应的dialog
        View v= LayoutInflater.from(MainUI.uiinstance).inflate(com.tongqi.doudizhu.mi.R.layout.dialog_xieyi_yinsi_style,null);
        // Builds a second agreement dialog and decides whether to show it from the stored
        // first-run date. The date is rebuilt as zero-padded yyyy-MM-dd; for example, year 2021,
        // month 3 and day 5 become "2021-03-05". A first-run date on or after the fixed cutoff
        // marks the dialog for showing, and an earlier date writes consent as true at once.
        final TextView tv_tishi=v.findViewById(com.xiaomi.R.id.tv_title);
        txtHide=v.findViewById(R.id.txtHide);
        tv_cancle =v.findViewById(com.tongqi.doudizhu.mi.R.id.tv_cancel);
        tv_tongyi =v.findViewById(com.tongqi.doudizhu.mi.R.id.tv_ok);
        tv_content=v.findViewById(com.tongqi.doudizhu.mi.R.id.tv_content);
        tv_viewline=v.findViewById(com.tongqi.doudizhu.mi.R.id.tv_viewline);
        tv_queding =v.findViewById(com.tongqi.doudizhu.mi.R.id.tv_queding);
        yszccheckBox = v.findViewById(com.tongqi.doudizhu.mi.R.id.yszccheckBox);
        yszc_tongyi=v.findViewById(com.tongqi.doudizhu.mi.R.id.yszc_tongyi);
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        ysxysate =settings.getBoolean("ysxy",false);
        int iFirstYear=settings.getInt("FirstYear",0);
        int iFirstMonth=settings.getInt("FirstMonth",0);
        int iFirstDay =settings.getInt("FirstDay",0);
        String sCurrentTime=String.valueOf(iFirstYear);
        String sCurrentMonth = String.valueOf(iFirstMonth);
        String sCurrentDay = String.valueOf(iFirstDay);
        if (sCurrentMonth.length()==1){
            sCurrentMonth="0"+sCurrentMonth;
        }
        if (sCurrentDay.length()==1){
            sCurrentDay="0"+sCurrentDay;
        }
        sCurrentTime = sCurrentTime+"-"+sCurrentMonth+"-"+sCurrentDay;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1=null;
        Date date2=null;
        String date3 = "2020-03-23";
        boolean showbb= false;
        try {
            date1 = sdf.parse(sCurrentTime);
            date2 = sdf.parse(date3);
            // The else-if is the exact opposite of the first test, so when both strings parse one
            // branch always runs. A parse error is swallowed and leaves showbb false.
            if(date1.getTime() >= date2.getTime()){
                showbb =true;  //首次使用日期不早于该日期时显示对话框
            }else if(date1.getTime() < date2.getTime()){
                SharedPreferences.Editor editor1 =settings.edit();
                editor1.putBoolean("ysxy",true);
                editor1.commit();
            }

        }catch (Exception e){
        }

        //读取协议文本
        initAssets("yszc.txt");
        dialog = new Dialog(MainUI.uiinstance,com.tongqi.doudizhu.mi.R.style.custom_dialog);
        //无标题 无边框
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        // Shows the dialog for a stored first day on or after the cutoff. The nonzero-year check
        // keeps the never-set case, where the string is "0-00-00", from showing it on this basis.
        if(iFirstYear!=0 && showbb){
            dialog.show();
        }
        // Uses ysxysate as read before the date check, so consent written just above does not
        // affect this test.
        if(ysxysate){
            dialog.show();
        }

        tv_tishi.setText("隐私政策和用户协议");

        // These window changes are applied after show(). The transparent background lets the
        // layout's own shape show, and the size is 55% of screen width by 70% of height.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = MainUI.uiinstance.getResources().getDisplayMetrics();
        int iDialogWidth = dm.widthPixels;
        int iDialogHeight = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width =(int) (iDialogWidth*0.55);
        params.height =(int) (iDialogHeight*0.7);
        dialog.getWindow().setAttributes(params);

        tv_queding.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only closes the dialog; no preference is written on this path.
                dialog.cancel();
                String PREFS_NAME= MainUI.StrPublishID;
                SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                settings.getBoolean("ysxyQX",false);
            }
        });
        // Declining here exits the whole process, the same way against does.
        tv_cancle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MainUI.uiinstance.finish();
                android.os.Process.killProcess(android.os.Process.myPid());//系统自带的函数
            }
        });
        // Agreeing stores consent, closes the dialog and notifies MiCommplatform. The Handler is
        // bound to the thread running this click, and it calls MainUI.loadAd 3000 ms later.
        tv_tongyi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String PREFS_NAME= MainUI.StrPublishID;
                SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=settings.edit();
                editor.putBoolean("ysxy",true);
                editor.commit();

                dialog.cancel();
                MiCommplatform.getInstance().onUserAgreed(MainUI.uiinstance);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainUI.uiinstance.loadAd();
                    }
                },3000);

            }});

        // Same behavior as the checkbox in showRuleDialog: ticking stores consent true, unticking
        // stores false, and either one closes the dialog.
        yszccheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    String PREFS_NAME= MainUI.StrPublishID;
                    SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=settings.edit();
                    editor.putBoolean("ysxy",true);
                    editor.commit();
                    dialog.cancel();
                }else {
                    String PREFS_NAME= MainUI.StrPublishID;
                    SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=settings.edit();
                    editor.putBoolean("ysxy",false);
                    editor.commit();
                    dialog.cancel();
                }
            }
        });
    }

    public void alertQuanxi(boolean isGot) {
        // On API 23 and above the runtime permissions are always requested, whatever isGot says.
        // Below 23 a PermissionDialog appears only when isGot is false, and its two buttons store
        // "ysxyQX" as true or false.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            MultPermission();
        }else{
            if(!isGot){
                PermissionDialog dialog = new PermissionDialog(MainUI.uiinstance);
                dialog.setOnCertainButtonClickListener(new PermissionDialog.OnCertainButtonClickListener() {
                    @Override
                    public void onCertainButtonClick() {//点击允许按钮的回调函数;
                        String PREFS_NAME= MainUI.StrPublishID;
                        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=settings.edit();
                        editor.putBoolean("ysxyQX",true);
                        editor.commit();
                    }
                    @Override
                    public void onQuXiaoButtonClick() {//点击取消按钮的回调函数
                        String PREFS_NAME= MainUI.StrPublishID;
                        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=settings.edit();
                        editor.putBoolean("ysxyQX",false);
                        editor.commit();
                    }
                });
                dialog.show();//显示弹窗
            }
        }
    }
    private  void MultPermission() {
        // RxPermissions needs an Activity, so MainUI.uiinstance must be a live activity when this
        // runs.
        RxPermissions rxPermissions = new RxPermissions(MainUI.uiinstance); // where this is an Activity instance
        // request() asks for all five permissions in one prompt sequence and emits one Boolean
        // that is true only when every permission is granted.
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean granted) throws Exception {
                        granted.booleanValue();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
    }
    public void LoadVoice(){
        // Restores saved settings, using defaults when keys are missing: sound 1, card size -1,
        // background 0, play hint false and left hand false. It then enforces the consent check.
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        bSoundOpened=settings.getInt("SoundOpened",1);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainUI.uiinstance);//默认存贮文件夹为shared_prefs
        // The card size is read as text and parsed; the "-1" default means it has not been chosen.
        iViewCardIndex =Integer.parseInt(sharedPreferences.getString("iViewCardIndex", "-1"));

        iBgIndex =settings.getInt("iBgIndex",0);
        bChuPaiTiShi =settings.getBoolean("chupaitishi",false);
        ishand =settings.getBoolean("hand",false);
        // First-time setup runs only while the size is still -1 and MainUI.isfirst is false. The
        // background is (int)(random*4), which is one of 0 to 3. The size comes from screen
        // height: 800 gives 2, 600 gives 1 and 480 gives 0. SaveVoice stores these so later
        // launches keep them.
        if(-1==iViewCardIndex && !MainUI.isfirst){
            //这时尚未设置
            iBgIndex =(int)(Math.random() * 4);//初始化使用随机背景
            if(MainUI.uiinstance.m_H>=720) {
                iViewCardIndex = 2;
            }else if(MainUI.uiinstance.m_H>480){
                iViewCardIndex = 1;
            }else {
                iViewCardIndex =0;
            }
            SaveVoice();
        }

        // Missing consent opens the dialog that cannot be dismissed, with this object as listener,
        // so its buttons lead to agree or against.
        ysxysate =settings.getBoolean("ysxy",false);
        if(!ysxysate){
            showRuleDialog(ysxysate, MainUI.uiinstance, "用户协议和隐私政策概要",contextysxy, R.color.link,this);
        }

    }
    public  void InitSound(){
        // Each pool is built with at most 4 simultaneous streams on STREAM_MUSIC. Progress is
        // reported after each stage through m_pdpos and RefreshViewPos.
        m_pdpos=0;
        soundPool =new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap=new HashMap<Integer, Integer>();
        // Keys 1 to 6 come from raw resources and keys 7 to 10 from assets. Play(int) does not
        // look in this map; it passes its argument straight to soundPool.play as a sample id.
        soundPoolMap.put(1,soundPool.load(MainUI.uiinstance, com.tongqi.doudizhu.mi.R.raw.button, 1));
        soundPoolMap.put(2,soundPool.load(MainUI.uiinstance, com.tongqi.doudizhu.mi.R.raw.sel, 1));
        soundPoolMap.put(3,soundPool.load(MainUI.uiinstance, com.tongqi.doudizhu.mi.R.raw.push, 1));
        soundPoolMap.put(4,soundPool.load(MainUI.uiinstance, com.tongqi.doudizhu.mi.R.raw.wrong, 1));
        soundPoolMap.put(5,soundPool.load(MainUI.uiinstance, com.tongqi.doudizhu.mi.R.raw.gamewin, 1));
        soundPoolMap.put(6,soundPool.load(MainUI.uiinstance, com.tongqi.doudizhu.mi.R.raw.gameover, 1));//游戏结束声音
        m_pdpos++;
        MainUI.uiinstance.RefreshViewPos();
        //效果音
        try {
            // Asset loads can throw IOException. A failure skips the rest of that try block only,
            // and the later blocks still load.
            soundPoolMap.put(7,soundPool.load(MainUI.uiinstance.getAssets().openFd("xiaoguo/zhadan.ogg"), 1));
            soundPoolMap.put(8, soundPool.load(MainUI.uiinstance.getAssets().openFd("xiaoguo/plane.ogg"), 1));
            soundPoolMap.put(9, soundPool.load(MainUI.uiinstance.getAssets().openFd("xiaoguo/win.ogg"), 1));
            soundPoolMap.put(10, soundPool.load(MainUI.uiinstance.getAssets().openFd("xiaoguo/lose.ogg"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //启用男声声音
        mansoundPool =new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        womansoundPool =new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolBuYaoNan= new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolBuYaoWoman= new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolDaniNan= new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolDaniWoman= new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        m_pdpos++;
        MainUI.uiinstance.RefreshViewPos();

        soundPoolManMap=new HashMap<Integer, Integer>();
        soundPoolWomanMap=new HashMap<Integer, Integer>();
        soundPoolBuYaoManMap=new HashMap<Integer, Integer>();
        soundPoolBuyaoWomanMap=new HashMap<Integer,Integer>();
        soundPoolDaniManMap=new HashMap<Integer,Integer>();
        soundPoolDaniWomanMap=new HashMap<Integer,Integer>();
        m_pdpos++;
        MainUI.uiinstance.RefreshViewPos();
        //添加声音列表
        try {
            soundPoolBuYaoManMap.put(1,soundPoolBuYaoNan.load(MainUI.uiinstance.getAssets().openFd("man/buyao1.wav"), 1));
            soundPoolBuYaoManMap.put(2,soundPoolBuYaoNan.load(MainUI.uiinstance.getAssets().openFd("man/buyao2.wav"), 1));
            soundPoolBuYaoManMap.put(3,soundPoolBuYaoNan.load(MainUI.uiinstance.getAssets().openFd("man/buyao3.wav"), 1));
            soundPoolBuYaoManMap.put(4,soundPoolBuYaoNan.load(MainUI.uiinstance.getAssets().openFd("man/buyao4.wav"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //女声 不要1、2、3、4等
        try {
            soundPoolBuyaoWomanMap.put(1,soundPoolBuYaoWoman.load(MainUI.uiinstance.getAssets().openFd("woman/buyao1.wav"), 1));
            soundPoolBuyaoWomanMap.put(2,soundPoolBuYaoWoman.load(MainUI.uiinstance.getAssets().openFd("woman/buyao2.wav"), 1));
            soundPoolBuyaoWomanMap.put(3,soundPoolBuYaoWoman.load(MainUI.uiinstance.getAssets().openFd("woman/buyao3.wav"), 1));
            soundPoolBuyaoWomanMap.put(4,soundPoolBuYaoWoman.load(MainUI.uiinstance.getAssets().openFd("woman/buyao4.wav"), 1));
        }catch ( IOException e){
            e.printStackTrace();
        }
        //男声
        try {
            soundPoolDaniManMap.put(1,soundPoolDaniNan.load(MainUI.uiinstance.getAssets().openFd("man/dani1.wav"), 1));
            soundPoolDaniManMap.put(2,soundPoolDaniNan.load(MainUI.uiinstance.getAssets().openFd("man/dani2.wav"), 1));
            soundPoolDaniManMap.put(3,soundPoolDaniNan.load(MainUI.uiinstance.getAssets().openFd("man/dani3.wav"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        m_pdpos++;
        MainUI.uiinstance.RefreshViewPos();
        //女声
        try {
            soundPoolDaniWomanMap.put(1,soundPoolDaniWoman.load(MainUI.uiinstance.getAssets().openFd("woman/dani1.wav"), 1));
            soundPoolDaniWomanMap.put(2,soundPoolDaniWoman.load(MainUI.uiinstance.getAssets().openFd("woman/dani2.wav"), 1));
            soundPoolDaniWomanMap.put(3,soundPoolDaniWoman.load(MainUI.uiinstance.getAssets().openFd("woman/dani3.wav"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }

        m_pdpos++;
        MainUI.uiinstance.RefreshViewPos();
        //开始加载男声
        try {
            // Male voice keys work like this: 1 to 15 load man/1 to man/15, 16 to 28 load man/dui1
            // to dui13 (key i+15, so dui4 is key 19), and 29 to 43 are named plays. Keys 39 and 41
            // load the same file.
            for (int i=1;i<=15;i++){
                soundPoolManMap.put(i,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/"+i+".wav"), 1));
            }
            m_pdpos++;
            MainUI.uiinstance.RefreshViewPos();
            for (int i=1;i<=13;i++){
                soundPoolManMap.put(i+15,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/dui"+i+".wav"), 1));
            }
            m_pdpos++;
            MainUI.uiinstance.RefreshViewPos();
            //增加三带一， 三带一对，飞机， 四带二，连对，顺子等声音
            soundPoolManMap.put(29,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/sange.wav"), 1));
            soundPoolManMap.put(30,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/sandaiyi.wav"), 1));
            soundPoolManMap.put(31,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/sandaiyidui.wav"), 1));
            soundPoolManMap.put(32,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/sidaier.wav"), 1));
            soundPoolManMap.put(33,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/sidailiangdui.wav"), 1));
            soundPoolManMap.put(34,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/feiji.wav"), 1));
            soundPoolManMap.put(35,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/zhadan.wav"), 1));
            soundPoolManMap.put(36,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/shunzi.wav"), 1));
            soundPoolManMap.put(37,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/liandui.wav"), 1));
            soundPoolManMap.put(38,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/qiangdizhu0.wav"), 1));
            soundPoolManMap.put(39,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/buqiang.wav"), 1));
            soundPoolManMap.put(40,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/wangzha.wav"), 1));
            soundPoolManMap.put(41,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/buqiang.wav"), 1));
            soundPoolManMap.put(42,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/buyao1.wav"), 1));
            soundPoolManMap.put(43,mansoundPool.load(MainUI.uiinstance.getAssets().openFd("man/dani1.wav"), 1));

        } catch (IOException e) {
            e.printStackTrace();
        }
        //女声的加载
        try {
            // Female keys use the same layout as the male map from 1 to 43, so callers can pass
            // one index to either PlayMan or PlayWoman.
            for (int i=1;i<=15;i++){
                soundPoolWomanMap.put(i,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/"+i+".wav"), 1));
            }
            m_pdpos++;
            MainUI.uiinstance.RefreshViewPos();
            for (int i=1;i<=13;i++){
                soundPoolWomanMap.put(i+15,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/dui"+i+".wav"), 1));
            }
            m_pdpos++;
            MainUI.uiinstance.RefreshViewPos();
            //增加三带一， 三带一对，飞机， 四带二，连对，顺子等声音
            soundPoolWomanMap.put(29,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/sange.wav"), 1));
            soundPoolWomanMap.put(30,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/sandaiyi.wav"), 1));
            soundPoolWomanMap.put(31,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/sandaiyidui.wav"), 1));
            soundPoolWomanMap.put(32,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/sidaier.wav"), 1));
            soundPoolWomanMap.put(33,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/sidailiangdui.wav"), 1));
            soundPoolWomanMap.put(34,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/feiji.wav"), 1));
            soundPoolWomanMap.put(35,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/zhadan.wav"), 1));
            soundPoolWomanMap.put(36,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/shunzi.wav"), 1));
            soundPoolWomanMap.put(37,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/liandui.wav"), 1));
            soundPoolWomanMap.put(38,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/qiangdizhu0.wav"), 1));
            soundPoolWomanMap.put(39,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/buqiang.wav"), 1));
            soundPoolWomanMap.put(40,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/wangzha.wav"), 1));
            soundPoolWomanMap.put(41,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/buqiang.wav"), 1));
            soundPoolWomanMap.put(42,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/buyao1.wav"), 1));
            soundPoolWomanMap.put(43,womansoundPool.load(MainUI.uiinstance.getAssets().openFd("woman/dani1.wav"), 1));
            m_pdpos++;
            MainUI.uiinstance.RefreshViewPos();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void CheckAndChangeGG(int iback){
        try {
            // Stores the first signing certificate of this package in MainUI.m_playid. It also
            // builds an AlertDialog into MainUI.m_dialog but does not show it here. A
            // NameNotFoundException is printed and leaves both fields unchanged.
            MainUI.uiinstance.m_playid = MainUI.uiinstance.getPackageManager().getPackageInfo(MainUI.uiinstance.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            MainUI.uiinstance.m_dialog=new AlertDialog.Builder(MainUI.uiinstance).setTitle("严重警告")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).setMessage("Error！").create();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void PlayManDani(){
        // Math.round(random*2) gives 0 with about 1/4 chance, 1 with about 1/2 and 2 with about
        // 1/4. Adding one maps these to keys 1 to 3, which match the three dani files; for
        // example, 0.3 becomes 0.6, rounds to 1 and plays key 2.
        int irnd=(int) Math.round(Math.random() * 2);
        soundPoolDaniNan.play(soundPoolDaniManMap.get(irnd+1), 1, 1, 0, 0, 1);
    }
    public void PlayWomanDani(){
        int irnd=(int) Math.round(Math.random() * 2);
        soundPoolDaniWoman.play(soundPoolDaniWomanMap.get(irnd+1), 1, 1, 0, 0, 1);
    }
    public void PlayManBuyao(int iDex){
        // iDex must be 1 to 4. Any other key returns null from the map, and unboxing it throws
        // NullPointerException.
        soundPoolBuYaoNan.play(soundPoolBuYaoManMap.get(iDex), 1, 1, 0, 0, 1);

    }
    public void PlayWomanBuyao(int iDex){
        soundPoolBuYaoWoman.play(soundPoolBuyaoWomanMap.get(iDex), 1, 1, 0, 0, 1);
    }
    public void PlayWoman(int iDex){
        // iDex must be a loaded key from 1 to 43. None of the voice methods check isopensound;
        // only Play does.
        womansoundPool.play(soundPoolWomanMap.get(iDex), 1, 1, 0, 0, 1);
    }
    public void PlayMan(int iDex){
        mansoundPool.play(soundPoolManMap.get(iDex), 1, 1, 0, 0, 1);
    }
    public void Play(int iDex){
        // Only this general play path is muted by isopensound.
        if(isopensound==true){
            soundPool.play(iDex, 1, 1, 0, 0, 1);
        }
    }


    /**
     * True means the seat uses the sex-0 voice; initplayManOrWoman sets these flags.
     */
    public boolean selfSound = true;
    public boolean leftSound = false;
    public boolean rightSound = false;

    public void initplayManOrWoman(int player,int sex){
        // Seat 0 sets selfSound, seat 1 sets rightSound and seat 2 sets leftSound. Any other seat
        // changes nothing, and any sex value other than 0 stores false.
        switch (player){
            case 0:
                if(sex==0){
                    selfSound = true;
                }else {
                    selfSound = false;
                }
                break;
            case 1:
                if(sex==0){
                    rightSound = true;
                }else {
                    rightSound = false;
                }
                break;
            case 2:
                if(sex==0){
                    leftSound = true;
                }else {
                    leftSound = false;
                }
                break;
        }
    }
    public  boolean isopensound = true;//声音是否开启
    public void setIsopensound(boolean isopensound) {
        this.isopensound = isopensound;
    }

//网络连接的函数
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network. Otherwise it
        // returns isAvailable on the active network.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    //手机卡判定，有手机卡为True
    public boolean isHasCard(Context context) {
        //获取手机管理者
        TelephonyManager manager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        //获取sim卡的状态
        int sim_state = manager.getSimState();
        // Only SIM_STATE_READY gives true. Absent, unknown and every other state, such as a locked
        // SIM, keep the initial false.
        boolean result = false;
        switch (sim_state) {
            case TelephonyManager.SIM_STATE_ABSENT: //没有SIM卡
                result = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            case TelephonyManager.SIM_STATE_READY://准备好了
                result = true;
                break;
        }
        return result;
    }

    public boolean GetAppAddress(){
        // Always returns false, including after a download routine runs. The id from
        // GetFromControl picks one of the four ID_ routines, and an id matching none of them does
        // nothing.
        if(!isNetworkConnected(MainUI.uiinstance)){
            return false;
        }
        //先从服务器 读取对应渠道对应最新版本 的下载地址
        int id=GetFromControl();//读入服务器的控制url
        String sDownloadUrl=GetFromHtmlServer("http://www.cardapps.example/flash/51730/",id);

        //不同渠道的下载方法也有所区别
        switch (id) {
            case ID_HIAPK:
                GoDownloadInHiapk(sDownloadUrl);
                break;
            case ID_BAIDU:
                GoDownloadInBaidu(sDownloadUrl);
                break;
            case ID_YYB:
                GoDownloadInyyb(sDownloadUrl);
                break;
            case ID_360:
                GoDownloadIn360(sDownloadUrl);
                break;

        }

        return false;
    }





    public boolean CheckFirstDay(){
        // Returns true when today matches the stored first day. When no first day is stored it
        // records today and returns true. For a first run on day D, later calls on D return true
        // and calls on any other day return false, so a clock set back to D returns true again.
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int iFirstYear=settings.getInt("FirstYear",0);
        if(0==iFirstYear){
            SaveFirstDay();
            return true;
        }
        // Reads the same key as iFirstYear, so the two values are always equal here.
        int iLastYear=settings.getInt("FirstYear",0);
        int iLastMonth=settings.getInt("FirstMonth",0);
        int iLastDay=settings.getInt("FirstDay",0);

        Calendar calendar=Calendar.getInstance();//日历对象
        int iYear=calendar.get(Calendar.YEAR);//获取年份
        // Calendar.MONTH counts from 0, so one is added to match the stored 1-based month.
        int iMonth=calendar.get(Calendar.MONTH)+1;//获取月份
        int iDay=calendar.get(Calendar.DATE);//获取日
        Log.v("onCreate", "datecompare:"+iLastYear+","+iYear+","+iLastMonth+","+iMonth+","+iLastDay+","+iDay);

        if(iLastYear==iYear && iLastMonth==iMonth && iLastDay==iDay){
            return true;
        }else{
            return false;

        }
    }

    public void SaveFirstDay(){
        // Stores today's date as three ints with a 1-based month. CheckFirstDay and alertYszc both
        // read these keys in that form.
        Log.v("Main","SaveFirstDay");
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        Calendar calendar=Calendar.getInstance();//日历对象
        int iYear=calendar.get(Calendar.YEAR);//获取年份
        int iMonth=calendar.get(Calendar.MONTH)+1;//获取月份
        int iDay=calendar.get(Calendar.DATE);//获取日
        editor.putInt("FirstYear",iYear);
        editor.putInt("FirstMonth",iMonth);
        editor.putInt("FirstDay",iDay);
        editor.commit();
    }

    public boolean CheckIsFirstGGDay(){
        // Same check as CheckFirstDay, but it uses its own FirstGG* keys, so the two first days
        // can differ.
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int iFirstYear=settings.getInt("FirstGGYear",0);
        if(0==iFirstYear){
            SaveFirstGGDay();
            return true;
        }
        int iLastYear=settings.getInt("FirstGGYear",0);
        int iLastMonth=settings.getInt("FirstGGMonth",0);
        int iLastDay=settings.getInt("FirstGGDay",0);

        Calendar calendar=Calendar.getInstance();//日历对象
        int iYear=calendar.get(Calendar.YEAR);//获取年份
        int iMonth=calendar.get(Calendar.MONTH)+1;//获取月份
        int iDay=calendar.get(Calendar.DATE);//获取日
        Log.v("onCreate", "datecompare:"+iLastYear+","+iYear+","+iLastMonth+","+iMonth+","+iLastDay+","+iDay);

        if(iLastYear==iYear && iLastMonth==iMonth && iLastDay==iDay){
            return true;
        }else{
            return false;

        }
    }

    public void SaveFirstGGDay(){
        // Writes today into the FirstGG* keys only, leaving the first-run keys untouched.
        Log.v("Main","SaveFirstGGDay");
        String PREFS_NAME= MainUI.StrPublishID;
        SharedPreferences settings=MainUI.uiinstance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        Calendar calendar=Calendar.getInstance();//日历对象
        int iYear=calendar.get(Calendar.YEAR);//获取年份
        int iMonth=calendar.get(Calendar.MONTH)+1;//获取月份
        int iDay=calendar.get(Calendar.DATE);//获取日
        editor.putInt("FirstGGYear",iYear);
        editor.putInt("FirstGGMonth",iMonth);
        editor.putInt("FirstGGDay",iDay);
        editor.commit();
    }


    public int GetFromControl() {
        // Returns 0, which matches none of the ID_ constants compared in GetAppAddress.
        return 0;
    }


    public String GetFromHtmlServer(String sGetupUrl, int id) {
        // Returns an empty string for any url and id.
        return "";
    }


    String GoDownloadInHiapk(String sAddress) {
        //虎皮下载地址
        return "";
    }

    String GoDownloadInBaidu(String sAddress) {
        //百度助手下载地址
        return "";

    }

    String GoDownloadIn360(String sAddress) {
        //360助手
        return "";
    }

    String GoDownloadInyyb(String sAddress) {
        //应用宝下载地址
        return "";
    }



    /**
     * Channel ids compared against GetFromControl's result in the GetAppAddress switch.
     */
    final int ID_HIAPK = 1;//虎皮
    final int ID_BAIDU = 2;//百度
    final int ID_YYB = 3;//应用宝
    final int ID_360 = 4;//360


    /**
     * Required by Policy.RuleListener; its body is empty, so this callback has no effect here.
     */
    @Override
    public void rule(boolean ysxySate) {
    }
}
