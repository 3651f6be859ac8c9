/*
 * Displays a fixed policy text on one screen and closes that screen when its back control is
 * tapped. onCreate constructs a getWindows with this activity, inflates the layout, looks up the
 * two views, fills the text view with a single literal string and wires the back view to finish().
 * The two view fields are set only in onCreate and are used nowhere else.
 */
package com.talvebex.album.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvebex.album.R;
import com.talvebex.album.Utils.getWindows;

public class yszc extends Activity {
    private LinearLayout backButton;
    private TextView policyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new object is not stored, so only what its constructor does to this activity
        // matters; it runs before the layout is inflated.
        new getWindows(yszc.this);
        setContentView(R.layout.yszc_layout);
        // Both lookups must come after setContentView, or they return null and setText throws.
        backButton = findViewById(R.id.yszc_fh);
        policyText = findViewById(R.id.yszc_nr);
        // The whole policy is one Java literal rather than a string resource, so changing the
        // wording means editing this call. The \n separators are what produce the heading and
        // paragraph breaks in the TextView.
        policyText.setText("《隐私政策》\n" +
                "青禾网络工作室（以下简称“我们”）非常注重用户的意思和信息保护。您在使用我们的产品/服务时，我们可能会收集或使用您的相关信息。我们希望通过《青禾隐私政策》（以下简称“本隐私政策”）向您说明您在使用我们的产品/服务时，我们如何收集、使用这些信息。\n" +
                "1. 信息收集和使用\n" +
                "为了更好的体验，在使用我们的服务时，我们可能会要求您向我们提供某些个人身份信息例如用户名称，地址，位置，图片。我们的请求将保留在您的设备上，不会被我们以任何方式收集，由我们保留并按照本隐私政策中的描述使用。该应用程序确实使用可能收集用于识别您身份的信息的第三方服务。\n" +
                "1.1.1日志数据\n" +
                "我们想通知您，无论您何时使用我们服务，如果应用程序出现错误我们在您的手机.上收集名为日志数据的数据和信息(通过第三方产品)。此日志数据可能包括诸如设备Internet协议(“IP” )地址，设备名称,操作系统版本，使用我们的服务时应用程序配置，使用服务的时间和日期等信息等统计数据。\n" +
                "1.1.2Cookie\n" +
                "Cookie是具有少量数据的文件，通常用作匿名唯一标识符。这些内容将从您访问的网站发送到您的浏览器，并存储在设备的内部存储器中。 本服务不明确使用这些“cookie”。但是，该应用程序可能会使用第三方代码和使用“cookies”的库来收集信息并改进其服务。您可以选择接受或拒绝这些cookie，并知道何时将cookie发送到您的设备。如果您:选择拒绝我们的cookie，您可能无法使用本服务的某些部分。\n" +
                "1.2获取权限及用途\n" +
                "在使用青禾软件时，我们会获取您安卓设备的部分权限。我们主要会获取的权限以及对应的用途如下:\n" +
                "-访问大致位置信息（使用网络进行定位），主要是用于友盟统计，友盟统计会获取此权限获取位置信息统计，统计用户的位置信息，推送相关咨讯。\n" +
                "-访问确切位置信息(使用GPS和网络进行定位)，获取GPS定位，主要是用于推送附近资讯和商品，方便查看购买，获取此权限我们会征求你的同意，你不同意我们将不会获取你的位置信息。\n" +
                "-获取设备识别码和状态，创建和识别用户id,我们没有涉及手机号微信号等账号注册流程，所以用户设备识别码是我们创建账号。\n" +
                "-请求安装应用权限，当在软件里下载安装应用，允许安装软件，比如应用升级时、下载应用程序，安装时需要获取权限全装，需要用户手动点击。\n" +
                "-请求蓝牙控制权限，获取此权限是用于分享软件给好友时，直接通过蓝牙传输，此权限在使用时才会获取。快速打开蓝牙入口也会使用到此权限，需您主动授权。\n" +
                "-访问网络连接，为了更好的提供服务，部分功能需要联网才可以使用，比如拼多多福利专区功能。\n" +
                "-查看WLAN连接，也是在分享软件时，如果通过连接同一WLAN下的设备传输，如果没有打开WLAN ，需要用户主动授权。\n" +
                "-锁屏相关权限，获取此权限是用于广告的激励视频，为了避免在播放视频的过程中出现黑屏情况。\n" +
                "-修改音频设置，需要获取此权限修改音频声音大小比如:除尘、排水、调节音量时使用。\n" +
                "1.3第三方服务\n" +
                "青禾软件部分功能，如广告、购物等，由我们合作的第三方提供，在您使用此软件过程中，这些第三方会依据其自有的隐私 政策收集、处理相关信息，以正常提供广告、购物等服务。第三方获取的权限以及对应的用途如下:\n" +
                "-友盟SDK，友盟+SDK需要收集您的设备Mac地址、唯—设备识别码(IMEI/androidID/IDFA/OPENUDID/GUID.SIM卡IMSI信息）目的提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。https://www.umeng.com/page/policy\n" +
                "-广点通广告SDK，广点通广告SDK需要需要收集您的硬件型号、操作系统版本号、国际移动设备识别码(IMEl）、网络设备硬件地址(MAC) 、IP地址、软件版本号、网络接入方式及类型、操作日志等信息。目的提供开屏广告和信息流广告。https://www.tencent.com/zh-cn/privacy-policy.html\n" +
                "-头条广告SDK(om.bytedance)，头条广告SDK需要需要收集您的硬件型号、操作系统版本号、国际移动设备识别码(IMEl)、网络设备硬件地址(MAC) 、IP地址、软件版本号、网络接入方式及类型、操作日志等信息。目的提供开屏广告和信息流广告。https://www.pangle.cn/privacy/partner\n\n");
        // Any view can take a click listener, so the back control works as a button even though it
        // is a LinearLayout.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this activity and returns to whatever launched it. No result is
                // set, so the caller receives none.
                finish();
            }
        });
    }
}
