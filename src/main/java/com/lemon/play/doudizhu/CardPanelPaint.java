/*
 * Lays out and draws a three-seat card table on an Android Canvas, and turns touches into button
 * presses and card selections. SetCanPaint must run first with the view bounds, because it derives
 * the card, button and anchor sizes that InitCardsImages and InitCardsImageChu use when scaling
 * the bitmaps they load through CreateFrom. Paint then reads game state from MainUI.uiinstance on
 * every frame. It draws the background, the own hand, the two side seats' card backs and an
 * overlay that depends on the state. PutDown, PutUp and the drawing code share m_downButton,
 * m_lstSel and the panel's m_dragSel list. Voice clips are chosen in GetChuTypeString, and one
 * case replays a clip later through handler3 and runnable3.
 */
package com.lemon.play.doudizhu;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.lemon.publish.ImageSplitter;
import com.tongqi.doudizhu.mi.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CardPanelPaint {
	
	/**
	 * 图片保存路径，用于sd卡
	 */
	private final static String ALBUM_PATH = Environment.getExternalStorageDirectory()+ "/download_test/";
	 
    final int MAX_CARD_COUNT = 20;
	final byte FREE_NONE = 0;
	final int CARD_WIDTH = 104;
	final int CARD_HEIGHT = 145;
	/**
	 * Set by SetCanPaint from the view size; every face in bmpAllCards is scaled to this width and
	 * m_cardHeight.
	 */
	public int m_cardWidth;
	public int m_cardHeight;
	/**
	 * Pixels a selected card is lifted above its row; SetCanPaint fixes it at 15.
	 */
	int m_SelHeight;
	/**
	 * Three quarters of the card size; cardBack is scaled to it, and it is used to centre played
	 * cards and to place the side seats.
	 */
	public int m_littleWidth;
	public int m_littleHeight;
	/**
	 * Divisor for the spacing of the three bottom cards shown in state 13; with 2 each card
	 * overlaps the previous one by half.
	 */
	public int minCha = 2;
	/**
	 * The four m_ bounds are the view rectangle inset by margins that SetCanPaint computes from
	 * the width.
	 */
	public int m_left;
	public int m_top;
	public int m_right;
	public int m_bottom;
	/**
	 * Raw right and bottom edges; they size the background bitmap and normalise touch coordinates
	 * in PutDown.
	 */
	public int m_yright;
	public int m_ybottom;
	/**
	 * Geometry of the own hand, which can be split into an upper row of m_viewTopCount cards and a
	 * lower row; PaintBase recomputes these values on every frame.
	 */
	int m_selfPokersTopUp;
	int m_selfPokersSkipUp;
	int m_selfPokersLeftUp;
	int m_selfPokersTopDown;
	int m_selfPokersSkipDown;
	int m_selfPokersLeftDown;
	/**
	 * ReadBase sets m_viewTopCount to 0 and m_viewBottomCount to the full hand, so the whole hand
	 * is drawn in the lower row.
	 */
	int m_viewTopCount;
	int m_viewBottomCount;
	/**
	 * Count of valid entries in m_selCards, written by ReadSelCardToSelList.
	 */
	int m_selCardCount;
	byte m_Cards[] = new byte[64];//当前玩家牌
	int m_CardCounts[] = new int[5];
	byte m_DiCards[] = new byte[16];//底牌
	/**
	 * Shared scratch buffer that PaintCurChu and PaintBakCurChu overwrite before each draw.
	 */
	byte m_chuCards[] = new byte[32];//出的牌
	/**
	 * Card faces indexed by the value GetImgIndex returns. The three style loaders fill the array
	 * in the same layout: four entries per file-name digit from 2 up to 13, then 1, then j1 and j2
	 * at 52 and 53.
	 */
	Bitmap bmpAllCards[] = new Bitmap[54];
	Bitmap bitmapbk;
	Bitmap cardBack;
	Bitmap btnChuPai;
	Bitmap btnChuPai_down;
	Bitmap qiangdizhu;
	Bitmap qiangdizhu_d;
	Bitmap buqiang;
	Bitmap buqiang_d;
	Bitmap buchu;
	Bitmap buchu_d;
	Bitmap buchu_sign;
	Bitmap qiang_sign;
	Bitmap buqiang_sign;
	Bitmap number;
	Bitmap bei_sign;
	Bitmap dizhu;
	Bitmap nong;
	Bitmap nvdizhu;
	Bitmap nvnong;
	/**
	 * Indexed by seat; SetCanPaint fills entries 0 to 2 and leaves entry 3 at its default.
	 */
	public Point m_LightPoint[] = new Point[4];//亮牌当前位置
	public Point m_ChuPoint[] = new Point[4];//出牌位置
	/**
	 * m_pbtnChu and m_pbtnBack are the two action buttons, both of size m_pbtnChuSize; the image
	 * drawn on each depends on the state and on the ishand flag.
	 */
	public Point m_pbtnChu;
	public Point m_pbtnChuSize;
	public Point m_pbtnBack;
	public Point m_pbtnKou;
	public Point[] m_pbtnLights;
	public Point m_pbtnLightSize;
	/**
	 * Pressed button, or -1 for none. PutDown sets 6 or 7 in state 17 and 8 or 9 in state 12, for
	 * m_pbtnBack and m_pbtnChu in that order, and Paint reads it to choose the pressed image.
	 */
	int m_downButton = -1;
	/**
	 * Indices into m_Cards of the selected cards. Additions go through a toggle, so an index
	 * appears at most once.
	 */
	ArrayList<Integer> m_lstSel;
	/**
	 * Filled by ReadSelCardToSelList, so the selection must not exceed 25 entries.
	 */
	byte m_selCards[] = new byte[25];
	/**
	 * Loading progress that the Init*Images methods raise step by step; Paint draws only the
	 * background until it reaches m_pdmax.
	 */
	int m_pdpos = 0;
	int m_pdmax = 10;
	/**
	 * Stays -1 until the three-card play type in GetChuTypeString stores the last max order here;
	 * runnable3 does nothing while it is -1.
	 */
	int yantype = -1;
	boolean yanisman;
	/**
	 * The handler binds to the thread that constructs this object, so runnable3 runs on that
	 * thread.
	 */
	Handler handler3=new Handler();
	/**
	 * Re-reads GetLastMaxPokerOrder when it runs, instead of using yantype. It maps orders 14, 15
	 * and 16 to clips 1, 2 and 3 and passes any other order through unchanged, so order 7 plays
	 * clip 7.
	 */
	Runnable runnable3=new Runnable() {
		@Override
		public void run() {
			if (-1==yantype) {//还没出过牌
				return;
			}
			if(yanisman){
				int pai = MainUI.uiinstance.GetLastMaxPokerOrder();
            	if (pai == 14) {
            		MainUI.uiinstance.Lemon.PlayMan(1);
				}else if (pai == 15) {
					MainUI.uiinstance.Lemon.PlayMan(2);
				}else if (pai == 16) {
					MainUI.uiinstance.Lemon.PlayMan(3);
				}else {
					MainUI.uiinstance.Lemon.PlayMan(pai);
				}
			}else{
				int pai = MainUI.uiinstance.GetLastMaxPokerOrder();
            	if (pai == 14) {
            		MainUI.uiinstance.Lemon.PlayWoman(1);
				}else if (pai == 15) {
					MainUI.uiinstance.Lemon.PlayWoman(2);
				}else if (pai == 16) {
					MainUI.uiinstance.Lemon.PlayWoman(3);
				}else {
					MainUI.uiinstance.Lemon.PlayWoman(pai);
				}
			}
		}
	};
	/**
	 * Each call posts one more delayed run, so two calls within 360 ms play the clip twice.
	 */
	public void StartTimerPlay3()
	{
		//延时360毫秒，执行一次
		handler3.postDelayed(runnable3, 360);
	}
	
	/**
	 * Creates every Point up front so that SetCanPaint can write into them in place; paint is
	 * replaced here by a black, bold, size-30 stroke paint.
	 */
	public CardPanelPaint() {
		paint = new Paint();
		paint.setColor(Color.BLACK);//设置画笔颜色
		paint.setAntiAlias(true);//抗锯齿
		paint.setStyle(Paint.Style.STROKE);//设置为描边
		paint.setStrokeWidth(1);//笔宽
		paint.setTypeface(Typeface.DEFAULT_BOLD);//设置粗体
		paint.setTextSize(30);//文字大小
		for (int i = 0; i < 4; i++) {
			m_LightPoint[i] = new Point();
			m_ChuPoint[i] = new Point();
		}
		m_pbtnChu = new Point();
		m_pbtnChuSize = new Point();
		m_pbtnBack = new Point();
		m_pbtnKou = new Point();
		m_pbtnLights = new Point[6];
		m_pbtnLightSize = new Point();
		for (int i = 0; i < 6; i++) {
			m_pbtnLights[i] = new Point();
		}
		m_lstSel = new ArrayList<Integer>(32);
	}
	
	/**
	 * Example with l=0, t=0, r=1600, b=900: ll=1600 and uu=9000. The margin unit ll/160 is 10, so
	 * m_left=30, m_top=15, m_right=1570 and m_bottom=890. The card size is 1600*10/125=128 by
	 * 9000/52=173, and the little size is 96 by 129. Because the division comes before the
	 * multiply by ta, widths under 160 give zero margins.
	 */
	void SetCanPaint(int l, int t, int r, int b) {
		m_yright = r;
		m_ybottom = b;
		int ll = r - l, uu = (b - t) * 10;
		int ta = 3;
		m_left = l + ll / 160 * ta;
		m_top = t + ll / 160 * ta / 2;
		m_right = r - ll / 160 * ta;
		m_bottom = b - ll / 160;
		
		m_cardWidth = ll * 10 / 125;//实际图片宽度
		m_cardHeight = uu / 52;//实际图片高度
		m_SelHeight = 15;
		m_littleWidth = m_cardWidth * 3 / 4;
		m_littleHeight = m_cardHeight * 3 / 4;
		
		// In the example this is (int)(890 - 294.1) = 595; the anchors and buttons below hang off
		// this upper hand row.
		m_selfPokersTopUp = (int) (m_bottom - 1.7 * m_cardHeight);
		m_LightPoint[0].x = (m_right - m_left - m_littleWidth) / 2;
		m_LightPoint[0].y = m_selfPokersTopUp - m_cardHeight - 5;
		m_LightPoint[1].x = m_right - m_littleWidth * 4;
		m_LightPoint[1].y = (m_selfPokersTopUp - m_top - m_cardHeight) / 2;
		m_LightPoint[2].x = m_left + m_littleWidth + 5;
		m_LightPoint[2].y = m_LightPoint[1].y;

		m_ChuPoint[0].x = (m_right - m_left) / 2;
		m_ChuPoint[0].y = m_LightPoint[0].y;
		m_ChuPoint[1].x = m_right - m_littleWidth - (m_right - m_left - 2 * m_littleWidth) / 4;
		m_ChuPoint[1].y = m_LightPoint[1].y;
		m_ChuPoint[2].x = m_left + m_littleWidth + (m_right - m_left - 2 * m_littleWidth) / 4;
		m_ChuPoint[2].y = m_LightPoint[2].y;

		// In the example the button size is 16000/60=266 by 133. 2*x/2 equals x, so m_pbtnChu.x =
		// 770-266 = 504 and m_pbtnBack.x = 772, and both sit at y = 595-133-10 = 452. These x
		// values are measured from 0, not from m_left.
		m_pbtnChuSize.x = ll * 10 / 60; 
		m_pbtnChuSize.y = m_pbtnChuSize.x / 2;
		m_pbtnChu.x = (m_right - m_left) / 2 - 2 * m_pbtnChuSize.x / 2;
		m_pbtnChu.y = m_selfPokersTopUp - m_pbtnChuSize.y - 10;
		m_pbtnBack.x = m_pbtnChu.x + m_pbtnChuSize.x + 2;
		m_pbtnBack.y = m_pbtnChu.y;
		
		m_pbtnKou.x = (m_right - m_left) / 2 - m_pbtnChuSize.x / 2;
		m_pbtnKou.y = m_pbtnChu.y;
		m_pbtnLightSize.x = m_pbtnChuSize.y;
		m_pbtnLightSize.y = m_pbtnChuSize.y;
		int a = 5;
		// The six light buttons are squares of side m_pbtnChuSize.y with a 5-pixel gap, centred as
		// a group. In the example the step is 138 and lightLeft is 770-414 = 356.
		int lightLeft = (m_right - m_left) / 2 - (m_pbtnLightSize.y + a) * 6 / 2;
		for (int i = 0; i < 6; i++) {
			m_pbtnLights[i].x = lightLeft + i * (m_pbtnLightSize.y + a);
			m_pbtnLights[i].y = m_selfPokersTopUp - m_pbtnChuSize.y - 10;
		}
		// These two lines run after the button rows exist and overwrite the seat-0 y values set
		// above. m_ChuPoint[0].y has to be set again because it copied the old m_LightPoint[0].y;
		// in the example it becomes 595-173-5 = 417.
		m_LightPoint[0].y = m_pbtnLights[0].y - m_cardHeight - 2;
		m_ChuPoint[0].y = m_selfPokersTopUp - m_cardHeight - 5;
	}
	/**
	 * 读取背景图片
	 */
	public void InitCardsImageChu() {
		// Picks the background by iBgIndex: -1 uses the drawable skbg, 1 to 6 use the matching
		// asset, and any other value uses b0. The result is stretched to m_yright by m_ybottom, so
		// SetCanPaint must have run with a non-empty rectangle.
		if (bitmapbk != null) {
			bitmapbk = null;
		}
		switch (MainUI.uiinstance.Lemon.iBgIndex) {
		case -1:
			bitmapbk = BitmapFactory.decodeResource(MainUI.uiinstance.getResources(), R.drawable.skbg);
			break;
		case 1:
			bitmapbk = CreateFrom("b1.dmt");
			break;
		case 2:
			bitmapbk = CreateFrom("b2.dmt");
			break;
		case 3:
			bitmapbk = CreateFrom("b3.dmt");
			break;
		case 4:
			bitmapbk = CreateFrom("b4.dmt");
			break;
		case 5:
			bitmapbk = CreateFrom("b5.dmt");
			break;
		case 6:
			bitmapbk = CreateFrom("b6.dmt");
			break;
		default:
			bitmapbk = CreateFrom("b0.dmt");
			break;
		}
		bitmapbk = Bitmap.createScaledBitmap(bitmapbk, m_yright, m_ybottom, true);
	}
	
	/**
	 * 读取旧版牌面及按钮图片
	 */
	public void InitOldImages() {
		// Each m_pdpos++ is followed at once by RefreshViewPos, so the caller sees every loading
		// step. The array order must match the layout GetImgIndex expects.
		m_pdpos = 0;
		bmpAllCards[0] = CreateFrom("xs2.dmt");
		bmpAllCards[1] = CreateFrom("xh2.dmt");
		bmpAllCards[2] = CreateFrom("xc2.dmt");
		bmpAllCards[3] = CreateFrom("xd2.dmt");

		bmpAllCards[4] = CreateFrom("xs3.dmt");
		bmpAllCards[5] = CreateFrom("xh3.dmt");
		bmpAllCards[6] = CreateFrom("xc3.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[7] = CreateFrom("xd3.dmt");

		bmpAllCards[8] = CreateFrom("xs4.dmt");
		bmpAllCards[9] = CreateFrom("xh4.dmt");
		bmpAllCards[10] = CreateFrom("xc4.dmt");
		bmpAllCards[11] = CreateFrom("xd4.dmt");

		bmpAllCards[12] = CreateFrom("xs5.dmt");
		bmpAllCards[13] = CreateFrom("xh5.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[14] = CreateFrom("xc5.dmt");
		bmpAllCards[15] = CreateFrom("xd5.dmt");

		bmpAllCards[16] = CreateFrom("xs6.dmt");
		bmpAllCards[17] = CreateFrom("xh6.dmt");
		bmpAllCards[18] = CreateFrom("xc6.dmt");
		bmpAllCards[19] = CreateFrom("xd6.dmt");

		bmpAllCards[20] = CreateFrom("xs7.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[21] = CreateFrom("xh7.dmt");
		bmpAllCards[22] = CreateFrom("xc7.dmt");
		bmpAllCards[23] = CreateFrom("xd7.dmt");

		bmpAllCards[24] = CreateFrom("xs8.dmt");
		bmpAllCards[25] = CreateFrom("xh8.dmt");
		bmpAllCards[26] = CreateFrom("xc8.dmt");
		bmpAllCards[27] = CreateFrom("xd8.dmt");

		bmpAllCards[28] = CreateFrom("xs9.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[29] = CreateFrom("xh9.dmt");
		bmpAllCards[30] = CreateFrom("xc9.dmt");
		bmpAllCards[31] = CreateFrom("xd9.dmt");

		bmpAllCards[32] = CreateFrom("xs10.dmt");
		bmpAllCards[33] = CreateFrom("xh10.dmt");
		bmpAllCards[34] = CreateFrom("xc10.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[35] = CreateFrom("xd10.dmt");

		bmpAllCards[36] = CreateFrom("xs11.dmt");
		bmpAllCards[37] = CreateFrom("xh11.dmt");
		bmpAllCards[38] = CreateFrom("xc11.dmt");
		bmpAllCards[39] = CreateFrom("xd11.dmt");

		bmpAllCards[40] = CreateFrom("xs12.dmt");
		bmpAllCards[41] = CreateFrom("xh12.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[42] = CreateFrom("xc12.dmt");
		bmpAllCards[43] = CreateFrom("xd12.dmt");

		bmpAllCards[44] = CreateFrom("xs13.dmt");
		bmpAllCards[45] = CreateFrom("xh13.dmt");
		bmpAllCards[46] = CreateFrom("xc13.dmt");
		bmpAllCards[47] = CreateFrom("xd13.dmt");

		bmpAllCards[48] = CreateFrom("xs1.dmt");
		bmpAllCards[49] = CreateFrom("xh1.dmt");
		bmpAllCards[50] = CreateFrom("xc1.dmt");
		bmpAllCards[51] = CreateFrom("xd1.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();

		bmpAllCards[52] = CreateFrom("j1.dmt");
		bmpAllCards[53] = CreateFrom("j2.dmt");

		// Faces are scaled only after all 54 entries are loaded; the scaled copy replaces the
		// loaded bitmap in the same slot.
		for (int i = 0; i < bmpAllCards.length; i++) {
			bmpAllCards[i] = Bitmap.createScaledBitmap(bmpAllCards[i], m_cardWidth, m_cardHeight, true);
		}

		cardBack = CreateFrom("cardback.dmt");
		btnChuPai = CreateFrom("btnchu.dmt");
		btnChuPai_down = CreateFrom("btnchu_d.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		qiangdizhu = CreateFrom("qiang.dmt");
		qiangdizhu_d = CreateFrom("qiang_d.dmt");

		buqiang = CreateFrom("buqiang.dmt");
		buqiang_d = CreateFrom("buqiang_d.dmt");

		buchu = CreateFrom("buchu.dmt");
		buchu_d = CreateFrom("buchu_d.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		qiang_sign = CreateFrom("qiang_sign.dmt");
		buqiang_sign = CreateFrom("buqiang_sign.dmt");
		number = CreateFrom("number.dmt");
		bei_sign = CreateFrom("y_bei.dmt");
		dizhu = CreateFrom("dizhu.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		nong = CreateFrom("nong.dmt");
		nvdizhu = CreateFrom("nvdi.dmt");
		nvnong = CreateFrom("nvnong.dmt");

		buchu_sign = CreateFrom("buchu_sign.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		
		// Buttons are scaled to m_pbtnChuSize. The three signs get 80 percent of the button height
		// (133*8/10 = 106 in the SetCanPaint example), and the four role icons become squares of
		// side m_pbtnChuSize.y.
		cardBack = Bitmap.createScaledBitmap(cardBack, m_littleWidth, m_littleHeight, true);
		btnChuPai = Bitmap.createScaledBitmap(btnChuPai, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		qiangdizhu = Bitmap.createScaledBitmap(qiangdizhu, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		qiangdizhu_d = Bitmap.createScaledBitmap(qiangdizhu_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buqiang = Bitmap.createScaledBitmap(buqiang, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buqiang_d = Bitmap.createScaledBitmap(buqiang_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu = Bitmap.createScaledBitmap(buchu, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu_d = Bitmap.createScaledBitmap(buchu_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu_sign = Bitmap.createScaledBitmap(buchu_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		qiang_sign = Bitmap.createScaledBitmap(qiang_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		buqiang_sign = Bitmap.createScaledBitmap(buqiang_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		dizhu = Bitmap.createScaledBitmap(dizhu, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nong = Bitmap.createScaledBitmap(nong, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nvdizhu = Bitmap.createScaledBitmap(nvdizhu, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nvnong = Bitmap.createScaledBitmap(nvnong, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		btnChuPai_down = Bitmap.createScaledBitmap(btnChuPai_down, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
	}
	
	/**
	 * 读取小牌面及按钮图片
	 */
	public void InitSmallImages() {
		// Same face layout and scaling as InitOldImages, with a different set of asset names and
		// one fewer progress step.
		m_pdpos = 0;
		bmpAllCards[0] = CreateFrom("s2s.dmt");
		bmpAllCards[1] = CreateFrom("h2s.dmt");
		bmpAllCards[2] = CreateFrom("c2s.dmt");
		bmpAllCards[3] = CreateFrom("d2s.dmt");

		bmpAllCards[4] = CreateFrom("s3s.dmt");
		bmpAllCards[5] = CreateFrom("h3s.dmt");
		bmpAllCards[6] = CreateFrom("c3s.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[7] = CreateFrom("d3s.dmt");

		bmpAllCards[8] = CreateFrom("s4s.dmt");
		bmpAllCards[9] = CreateFrom("h4s.dmt");
		bmpAllCards[10] = CreateFrom("c4s.dmt");
		bmpAllCards[11] = CreateFrom("d4s.dmt");

		bmpAllCards[12] = CreateFrom("s5s.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[13] = CreateFrom("h5s.dmt");
		bmpAllCards[14] = CreateFrom("c5s.dmt");
		bmpAllCards[15] = CreateFrom("d5s.dmt");

		bmpAllCards[16] = CreateFrom("s6s.dmt");
		bmpAllCards[17] = CreateFrom("h6s.dmt");
		bmpAllCards[18] = CreateFrom("c6s.dmt");
		bmpAllCards[19] = CreateFrom("d6s.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[20] = CreateFrom("s7s.dmt");
		bmpAllCards[21] = CreateFrom("h7s.dmt");
		bmpAllCards[22] = CreateFrom("c7s.dmt");
		bmpAllCards[23] = CreateFrom("d7s.dmt");

		bmpAllCards[24] = CreateFrom("s8s.dmt");
		bmpAllCards[25] = CreateFrom("h8s.dmt");
		bmpAllCards[26] = CreateFrom("c8s.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[27] = CreateFrom("d8s.dmt");

		bmpAllCards[28] = CreateFrom("s9s.dmt");
		bmpAllCards[29] = CreateFrom("h9s.dmt");
		bmpAllCards[30] = CreateFrom("c9s.dmt");
		bmpAllCards[31] = CreateFrom("d9s.dmt");

		bmpAllCards[32] = CreateFrom("s10s.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[33] = CreateFrom("h10s.dmt");
		bmpAllCards[34] = CreateFrom("c10s.dmt");
		bmpAllCards[35] = CreateFrom("d10s.dmt");

		bmpAllCards[36] = CreateFrom("s11s.dmt");
		bmpAllCards[37] = CreateFrom("h11s.dmt");
		bmpAllCards[38] = CreateFrom("c11s.dmt");
		bmpAllCards[39] = CreateFrom("d11s.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[40] = CreateFrom("s12s.dmt");
		bmpAllCards[41] = CreateFrom("h12s.dmt");
		bmpAllCards[42] = CreateFrom("c12s.dmt");
		bmpAllCards[43] = CreateFrom("d12s.dmt");

		bmpAllCards[44] = CreateFrom("s13s.dmt");
		bmpAllCards[45] = CreateFrom("h13s.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[46] = CreateFrom("c13s.dmt");
		bmpAllCards[47] = CreateFrom("d13s.dmt");

		bmpAllCards[48] = CreateFrom("s1s.dmt");
		bmpAllCards[49] = CreateFrom("h1s.dmt");
		bmpAllCards[50] = CreateFrom("c1s.dmt");
		bmpAllCards[51] = CreateFrom("d1s.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		
		bmpAllCards[52] = CreateFrom("j1.dmt");
		bmpAllCards[53] = CreateFrom("j2.dmt");

		for (int i = 0; i < bmpAllCards.length; i++) {
			bmpAllCards[i] = Bitmap.createScaledBitmap(bmpAllCards[i], m_cardWidth, m_cardHeight, true);
		}

		cardBack = CreateFrom("cardback.dmt");
		btnChuPai = CreateFrom("btnchu.dmt");
		btnChuPai_down = CreateFrom("btnchu_d.dmt");

		qiangdizhu = CreateFrom("qiang.dmt");
		qiangdizhu_d = CreateFrom("qiang_d.dmt");

		buqiang = CreateFrom("buqiang.dmt");
		buqiang_d = CreateFrom("buqiang_d.dmt");

		buchu = CreateFrom("buchu.dmt");
		buchu_d = CreateFrom("buchu_d.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		qiang_sign = CreateFrom("qiang_sign.dmt");
		buqiang_sign = CreateFrom("buqiang_sign.dmt");
		number = CreateFrom("number.dmt");
		bei_sign = CreateFrom("y_bei.dmt");  

		dizhu = CreateFrom("dizhu.dmt");
		nong = CreateFrom("nong.dmt");
		nvdizhu = CreateFrom("nvdi.dmt");
		nvnong = CreateFrom("nvnong.dmt");

		buchu_sign = CreateFrom("buchu_sign.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();

		cardBack = Bitmap.createScaledBitmap(cardBack, m_littleWidth, m_littleHeight, true);
		btnChuPai = Bitmap.createScaledBitmap(btnChuPai, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		qiangdizhu = Bitmap.createScaledBitmap(qiangdizhu, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		qiangdizhu_d = Bitmap.createScaledBitmap(qiangdizhu_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buqiang = Bitmap.createScaledBitmap(buqiang, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buqiang_d = Bitmap.createScaledBitmap(buqiang_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu = Bitmap.createScaledBitmap(buchu, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu_d = Bitmap.createScaledBitmap(buchu_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu_sign = Bitmap.createScaledBitmap(buchu_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		qiang_sign = Bitmap.createScaledBitmap(qiang_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		buqiang_sign = Bitmap.createScaledBitmap(buqiang_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		dizhu = Bitmap.createScaledBitmap(dizhu, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nong = Bitmap.createScaledBitmap(nong, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nvdizhu = Bitmap.createScaledBitmap(nvdizhu, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nvnong = Bitmap.createScaledBitmap(nvnong, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		
		btnChuPai_down = Bitmap.createScaledBitmap(btnChuPai_down, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
	}
	
	/**
	 * 读取大牌面及按钮图片
	 */
	public void InitBigImages() {
		// Same face layout and scaling as the other two loaders; only the asset names and the
		// points where progress is reported differ.
		m_pdpos = 0;
		bmpAllCards[0] = CreateFrom("ht2.dmt");
		bmpAllCards[1] = CreateFrom("redt2.dmt");
		bmpAllCards[2] = CreateFrom("mh2.dmt");
		bmpAllCards[3] = CreateFrom("fk2.dmt");

		bmpAllCards[4] = CreateFrom("ht3.dmt");
		bmpAllCards[5] = CreateFrom("redt3.dmt");
		bmpAllCards[6] = CreateFrom("mh3.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[7] = CreateFrom("fk3.dmt");

		bmpAllCards[8] = CreateFrom("ht4.dmt");
		bmpAllCards[9] = CreateFrom("redt4.dmt");
		bmpAllCards[10] = CreateFrom("mh4.dmt");
		bmpAllCards[11] = CreateFrom("fk4.dmt");

		bmpAllCards[12] = CreateFrom("ht5.dmt");
		bmpAllCards[13] = CreateFrom("redt5.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[14] = CreateFrom("mh5.dmt");
		bmpAllCards[15] = CreateFrom("fk5.dmt");

		bmpAllCards[16] = CreateFrom("ht6.dmt");
		bmpAllCards[17] = CreateFrom("redt6.dmt");
		bmpAllCards[18] = CreateFrom("mh6.dmt");
		bmpAllCards[19] = CreateFrom("fk6.dmt");

		bmpAllCards[20] = CreateFrom("ht7.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[21] = CreateFrom("redt7.dmt");
		bmpAllCards[22] = CreateFrom("mh7.dmt");
		bmpAllCards[23] = CreateFrom("fk7.dmt");

		bmpAllCards[24] = CreateFrom("ht8.dmt");
		bmpAllCards[25] = CreateFrom("redt8.dmt");
		bmpAllCards[26] = CreateFrom("mh8.dmt");
		bmpAllCards[27] = CreateFrom("fk8.dmt");

		bmpAllCards[28] = CreateFrom("ht9.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[29] = CreateFrom("redt9.dmt");
		bmpAllCards[30] = CreateFrom("mh9.dmt");
		bmpAllCards[31] = CreateFrom("fk9.dmt");

		bmpAllCards[32] = CreateFrom("ht10.dmt");
		bmpAllCards[33] = CreateFrom("redt10.dmt");
		bmpAllCards[34] = CreateFrom("mh10.dmt");
		bmpAllCards[35] = CreateFrom("fk10.dmt");

		bmpAllCards[36] = CreateFrom("ht11.dmt");
		bmpAllCards[37] = CreateFrom("redt11.dmt");
		bmpAllCards[38] = CreateFrom("mh11.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[39] = CreateFrom("fk11.dmt");

		bmpAllCards[40] = CreateFrom("ht12.dmt");
		bmpAllCards[41] = CreateFrom("redt12.dmt");
		bmpAllCards[42] = CreateFrom("mh12.dmt");
		bmpAllCards[43] = CreateFrom("fk12.dmt");

		bmpAllCards[44] = CreateFrom("ht13.dmt");
		bmpAllCards[45] = CreateFrom("redt13.dmt");
		bmpAllCards[46] = CreateFrom("mh13.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bmpAllCards[47] = CreateFrom("fk13.dmt");

		bmpAllCards[48] = CreateFrom("ht1.dmt");
		bmpAllCards[49] = CreateFrom("redt1.dmt");
		bmpAllCards[50] = CreateFrom("mh1.dmt");
		bmpAllCards[51] = CreateFrom("fk1.dmt");
		bmpAllCards[52] = CreateFrom("j1.dmt");
		bmpAllCards[53] = CreateFrom("j2.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		
		for (int i = 0; i < bmpAllCards.length; i++) {
			bmpAllCards[i] = Bitmap.createScaledBitmap(bmpAllCards[i], m_cardWidth, m_cardHeight, true);
		}

		cardBack = CreateFrom("cardback.dmt");
		btnChuPai = CreateFrom("btnchu.dmt");
		btnChuPai_down = CreateFrom("btnchu_d.dmt");

		qiangdizhu = CreateFrom("qiang.dmt");
		qiangdizhu_d = CreateFrom("qiang_d.dmt");
		buqiang = CreateFrom("buqiang.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		buqiang_d = CreateFrom("buqiang_d.dmt");
		buchu = CreateFrom("buchu.dmt");
		buchu_d = CreateFrom("buchu_d.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		qiang_sign = CreateFrom("qiang_sign.dmt");
		buqiang_sign = CreateFrom("buqiang_sign.dmt");
		number = CreateFrom("number.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		bei_sign = CreateFrom("y_bei.dmt");

		dizhu = CreateFrom("dizhu.dmt");
		nong = CreateFrom("nong.dmt");
		nvdizhu = CreateFrom("nvdi.dmt");
		nvnong = CreateFrom("nvnong.dmt");

		buchu_sign = CreateFrom("buchu_sign.dmt");
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
		
		cardBack = Bitmap.createScaledBitmap(cardBack, m_littleWidth, m_littleHeight, true);
		btnChuPai = Bitmap.createScaledBitmap(btnChuPai, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		qiangdizhu = Bitmap.createScaledBitmap(qiangdizhu, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		qiangdizhu_d = Bitmap.createScaledBitmap(qiangdizhu_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buqiang = Bitmap.createScaledBitmap(buqiang, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buqiang_d = Bitmap.createScaledBitmap(buqiang_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu = Bitmap.createScaledBitmap(buchu, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu_d = Bitmap.createScaledBitmap(buchu_d, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		buchu_sign = Bitmap.createScaledBitmap(buchu_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		qiang_sign = Bitmap.createScaledBitmap(qiang_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		buqiang_sign = Bitmap.createScaledBitmap(buqiang_sign, m_pbtnChuSize.x, m_pbtnChuSize.y * 8 / 10, true);
		dizhu = Bitmap.createScaledBitmap(dizhu, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nong = Bitmap.createScaledBitmap(nong, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nvdizhu = Bitmap.createScaledBitmap(nvdizhu, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		nvnong = Bitmap.createScaledBitmap(nvnong, m_pbtnChuSize.y, m_pbtnChuSize.y, true);
		
		btnChuPai_down = Bitmap.createScaledBitmap(btnChuPai_down, m_pbtnChuSize.x, m_pbtnChuSize.y, true);
		m_pdpos++;
		MainUI.uiinstance.RefreshViewPos();
	}
	
	/**
	 * Drops references to the faces and to the button and role images; bitmapbk, number and
	 * bei_sign are kept and are reassigned by the loaders instead.
	 */
	public void ClearBmp() {
		for (int i = 0; i < 54; i++) {
			bmpAllCards[i] = null;
		}
		cardBack = null;
		btnChuPai = null;
		qiangdizhu = null;
		qiangdizhu_d = null;
		buqiang = null;
		buqiang_d = null;
		buchu = null;
		buchu_d = null;
		buchu_sign = null;
		qiang_sign = null;
		buqiang_sign = null;
		dizhu = null;
		nong = null;
		nvdizhu = null;
		nvnong = null;
		btnChuPai_down = null;
	}
	/**
	 * 按所选牌面样式读取图片
	 */
	public void InitCardsImages() {
		// ClearBmp runs first so the old set can be collected before the new one is loaded.
		// ReadBase refreshes the hand, and iViewCardIndex 0, 1 or 2 selects the style, with any
		// other value falling back to InitOldImages.
		ClearBmp();
		ReadBase();
		switch (MainUI.uiinstance.Lemon.iViewCardIndex) {
		case 0:
			InitOldImages();
			break;
		case 1:
			InitBigImages();
			break;
		case 2:
			InitSmallImages();
			break;
		default:
			InitOldImages();
			break;
		}
		
		ChangeBitmap();
	}
	
	/**
	 * 画一张牌
	 */
	public void PaintACard(Canvas c, int type, int x, int y) {
		// type must be a valid index into bmpAllCards; the list painters call this only when
		// GetImgIndex returns a value above -1.
		c.drawBitmap(bmpAllCards[type], x, y, null);
	}
	
	
	public void PaintBackCard(Canvas c, int x, int y) {
		// Card backs use the three-quarter size that cardBack was scaled to.
		c.drawBitmap(cardBack, x, y, null);
	}
	/**
	 * Fill paint for the translucent drag-selection overlay in PaintAPeoplePokerList0.
	 */
	public Paint paint2 = new Paint();
	public void Paint(Canvas c) {
		// The background is drawn before the early returns, so on the -1 background (the one
		// PutDown treats as a tap-to-start screen) and before the first start tap only the
		// background shows.
		c.drawBitmap(bitmapbk, 0, 0, null); //绘制桌面
		if (MainUI.uiinstance.Lemon.iBgIndex == -1 || !MainUI.isbeginclick) {
			return;
		}
		// m_pdpos counts loading steps in the Init*Images methods and is reported to
		// RefreshViewPos after each one; the old and big styles end at 12, the small style at 11.
		// Below m_pdmax (10) only the background is drawn.
		if (m_pdpos < m_pdmax) {
			return;
		}
		// The hand is re-read on every frame, so the drawing and hit tests use counts that match
		// MainUI at that moment.
		ReadBase();
		PaintBase(c);
		switch (MainUI.uiinstance.GetState()) {
			case 17: {
				// Played cards step by half a card width and are centred on the seat anchor using
				// a little-size first card. For example, 3 cards with m_littleWidth 96 and hh 64
				// give wid = 96+128 = 224, so drawing starts 112 pixels left of the anchor.
				int hh = m_cardWidth / 2;
				for (int i = 0; i < 3; i++) {
					int num = MainUI.uiinstance.GetChuPokerCount(i);
					int wid = m_littleWidth + (num-1)*hh;
					// The seat returned by GetWantChutIndex shows neither its played cards nor the
					// pass sign in this state.
					if (i != MainUI.uiinstance.GetWantChutIndex()) {
						if (num > 0) {
							PaintCurChu(c, i, m_ChuPoint[i].x-wid/2, m_ChuPoint[i].y, hh);
						} else {
							if (MainUI.uiinstance.GetChuCheck(i)) {
								c.drawBitmap(buchu_sign, m_ChuPoint[i].x - m_pbtnChuSize.x / 2, m_ChuPoint[i].y + 30, pgpaint);
							}
						}
					}
					PaintBeiShu(c);
					// The buttons are drawn on the seat 0 pass only. With ishand, m_pbtnChu shows
					// the pass image and m_pbtnBack the play image; without it they swap. PutUp
					// applies the same swap, so the action matches the image that was tapped.
					if (MainUI.uiinstance.IsWaiting() && i == 0) {
						if (MainUI.uiinstance.Lemon.ishand) {
							if (m_downButton == 7) {
								c.drawBitmap(buchu_d, m_pbtnChu.x, m_pbtnChu.y, null);
							}else {
								c.drawBitmap(buchu, m_pbtnChu.x, m_pbtnChu.y, null);
							}
							if (m_downButton == 6) {
								c.drawBitmap(btnChuPai_down, m_pbtnBack.x, m_pbtnBack.y, null);
							}else {
								c.drawBitmap(btnChuPai, m_pbtnBack.x, m_pbtnBack.y, null);
							}
						}
						if (!MainUI.uiinstance.Lemon.ishand) {
							if (m_downButton == 7) {
								c.drawBitmap(btnChuPai_down, m_pbtnChu.x, m_pbtnChu.y, null);
							}else {
								c.drawBitmap(btnChuPai, m_pbtnChu.x, m_pbtnChu.y, null);
							}
							if (m_downButton == 6) {
								c.drawBitmap(buchu_d, m_pbtnBack.x, m_pbtnBack.y, null);
							}else {
								c.drawBitmap(buchu, m_pbtnBack.x, m_pbtnBack.y, null);
							}
						}
					}
				}
				break;
			}
			case 20: {
				// Unlike state 17, every seat shows its played cards. With zero cards wid is
				// m_littleWidth - hh, which sets the x of the pass sign.
				PaintBeiShu(c);
				int hh = m_cardWidth / 2;
				for (int i = 0; i < 3; i++) {
					int num = MainUI.uiinstance.GetChuPokerCount(i);
					int wid = m_littleWidth + (num-1)*hh;
					if (num > 0) {
						PaintCurChu(c, i, m_ChuPoint[i].x-wid/2, m_ChuPoint[i].y, hh);
					} else {
						if (MainUI.uiinstance.GetChuCheck(i)) {
							c.drawBitmap(buchu_sign, m_ChuPoint[i].x - wid/2, m_ChuPoint[i].y + 30, pgpaint);
						}
					}
				}
				break;
			}
			case 13: {
				PaintBeiShu(c);
				MainUI.uiinstance.GetDiCards(m_DiCards);
				// The three bottom cards are centred as a block of m_cardWidth + 2*aCHa. In the
				// SetCanPaint example that is 256 wide, so leftM = (1540-256)/2 = 642.
				int aCHa = m_cardWidth / minCha;
				int leftM = (m_right - m_left - m_cardWidth - 2 * aCHa) / 2;
				int topM = (m_bottom - m_top - m_cardHeight * 5 / 2) / 2;
				PaintAPeoplePokerListOther(c, m_DiCards, 0, 3, leftM, topM + m_cardHeight / 2, aCHa);
				break;
			}
			case 12: {
				PaintBeiShu(c);
				// Each seat that has made its bid decision shows one of the two signs. The buttons
				// follow the same ishand swap and pressed codes as state 17, with 9 and 8 in place
				// of 7 and 6.
				for (int i = 0; i < 3; i++) {
					if (MainUI.uiinstance.GetQiangCheck(i)) {
						if (MainUI.uiinstance.GetIsQiang(i)) {
							c.drawBitmap(qiang_sign, m_ChuPoint[i].x - m_pbtnChuSize.x / 2, m_ChuPoint[i].y + 30, pgpaint);
						}else {
							c.drawBitmap(buqiang_sign, m_ChuPoint[i].x - m_pbtnChuSize.x / 2, m_ChuPoint[i].y + 30, pgpaint);
						}
					}
					if (MainUI.uiinstance.IsWaiting() && i == 0) {
						if (MainUI.uiinstance.Lemon.ishand) {
							if (m_downButton == 9) {
								c.drawBitmap(buqiang_d, m_pbtnChu.x, m_pbtnChu.y, null);
							}else {
								c.drawBitmap(buqiang, m_pbtnChu.x, m_pbtnChu.y, null);
							}
							if (m_downButton == 8) {
								c.drawBitmap(qiangdizhu_d, m_pbtnBack.x, m_pbtnBack.y, null);
							}else {
								c.drawBitmap(qiangdizhu, m_pbtnBack.x, m_pbtnBack.y, null);
							}
						}
						if (!MainUI.uiinstance.Lemon.ishand) {
							if (m_downButton == 9) {
								c.drawBitmap(qiangdizhu_d, m_pbtnChu.x, m_pbtnChu.y, null);
							}else {
								c.drawBitmap(qiangdizhu, m_pbtnChu.x, m_pbtnChu.y, null);
							}
							if (m_downButton == 8) {
								c.drawBitmap(buqiang_d, m_pbtnBack.x, m_pbtnBack.y, null);
							}else {
								c.drawBitmap(buqiang, m_pbtnBack.x, m_pbtnBack.y, null);
							}
						}
					}
				}
				break;
			}
		}
	}
	/**
	 * Draws the value of GetBeiShu as glyph bitmaps taken from the number strip cut into 10 pieces
	 * across, followed by bei_sign. The whole group is centred on the view width m_W and sits just
	 * above the lower hand row.
	 */
	public void PaintBeiShu(Canvas c) {
		int k = 10;
		List<Bitmap> bListBitmap = ImageSplitter.getNewBitmap(String.valueOf(MainUI.uiinstance.GetBeiShu()), ImageSplitter.split(number, k, 1));
		// Glyphs are two thirds of the button height and 20/26 of that wide; with a button height
		// of 133 they are 88 high and 67 wide. bei_sign becomes an 88 by 88 square.
		int hh = m_pbtnChuSize.y * 2 / 3;
		int ww = hh * 20 / 26;
		for (int j = 0; j < bListBitmap.size(); j++) {
			bListBitmap.set(j,Bitmap.createScaledBitmap(bListBitmap.get(j), ww, hh, true));
		}
		bei_sign = Bitmap.createScaledBitmap(bei_sign, hh, hh, true);
		// Uses the width of the first piece as the common width, so the list must contain at least
		// one bitmap.
		int a = (MainUI.uiinstance.m_W-bListBitmap.size()*bListBitmap.get(0).getWidth()-hh)/2;
		int rowWidth=0,pieceHeight=0;
		for (int i = 0; i < bListBitmap.size(); i++) {
			rowWidth=bListBitmap.get(i).getWidth()*(i+1);
			pieceHeight=bListBitmap.get(i).getHeight();
			c.drawBitmap(bListBitmap.get(i), bListBitmap.get(i).getWidth()*i+a, m_bottom-m_cardHeight-bListBitmap.get(i).getHeight(), pgpaint);
		}
		// rowWidth and pieceHeight end as the right edge and the height of the last piece, so the
		// sign sits directly after it on the same baseline.
		c.drawBitmap(bei_sign, a+rowWidth, m_bottom-m_cardHeight-pieceHeight, pgpaint);
	}
	
	/**
	 * Only the sound side effect of GetChuTypeString is used; the returned label is dropped.
	 */
	public void playsound(int chutype,boolean isman) {
		 GetChuTypeString(MainUI.uiinstance.GetChuType(chutype),isman);
	}
	
	/**
	 * Plays the voice clip for a play-type code and returns its label, or the default label with
	 * no sound for an unknown code. Exactly one of each isman and !isman pair runs. For most
	 * multi-card types, a play that is not the first (GetJustChuIsFirst false) plays the Dani clip
	 * and returns early.
	 */
	String GetChuTypeString(int iChuType, boolean isman) {
		String szChuType = "出错了";
		// Rounding random()*3 gives 0 to 3; 1 and 2 each come up a third of the time, and 0 and 3
		// a sixth each. Only the type-88 branch reads it.
		int s = (int) Math
				.round(Math.random() * 3);
		switch (iChuType) {
		case 89:
			if (isman) {
				// Orders 14 and 15 map to clips 1 and 2, and 16 and 17 to clips 14 and 15; any
				// other order passes through.
				int pai = MainUI.uiinstance.GetLastMaxPokerOrder();
            	if (pai == 14) {
            		MainUI.uiinstance.Lemon.PlayMan(1);
				}else if (pai == 15) {
					MainUI.uiinstance.Lemon.PlayMan(2);
				}else if (pai == 16) {
					MainUI.uiinstance.Lemon.PlayMan(14);
				}else if (pai == 17) {
					MainUI.uiinstance.Lemon.PlayMan(15);
				}else {
					MainUI.uiinstance.Lemon.PlayMan(pai);
				}
			}
			if (!isman) {
				int pai = MainUI.uiinstance.GetLastMaxPokerOrder();
            	if (pai == 14) {
            		MainUI.uiinstance.Lemon.PlayWoman(1);
				}else if (pai == 15) {
					MainUI.uiinstance.Lemon.PlayWoman(2);
				}else if (pai == 16) {
					MainUI.uiinstance.Lemon.PlayWoman(14);
				}else if (pai == 17) {
					MainUI.uiinstance.Lemon.PlayWoman(15);
				}else {
					MainUI.uiinstance.Lemon.PlayWoman(pai);
				}
			}
			szChuType = "单个";
			break;
		case 90:
			if (isman) {
				// Pair clips sit 15 above the order, so order 5 plays clip 20. Orders 14 and 15
				// map to 16 and 17, which are the same values the general formula would give plus
				// one.
				int pai = MainUI.uiinstance.GetLastMaxPokerOrder();
            	if (pai == 14) {
            		MainUI.uiinstance.Lemon.PlayMan(16);
				}else if (pai == 15) {
					MainUI.uiinstance.Lemon.PlayMan(17);
				}else {
					MainUI.uiinstance.Lemon.PlayMan(pai+15);
				}
			}
			if (!isman) {
				int pai = MainUI.uiinstance.GetLastMaxPokerOrder();
            	if (pai == 14) {
            		MainUI.uiinstance.Lemon.PlayWoman(16);
				}else if (pai == 15) {
					MainUI.uiinstance.Lemon.PlayWoman(17);
				}else {
					MainUI.uiinstance.Lemon.PlayWoman(pai+15);
				}
			}
			szChuType = "对子";
			break;
		case 100:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "连子";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "连子";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(36);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(36);
			}
			szChuType = "连子";
			break;
		case 99:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "连对";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "连对";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(37);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(37);
			}
			szChuType = "连对";
			break;
		case 91:
			if (isman) {
				// Orders 16 and 17 select clip 40; any other order selects clip 35.
				int pai = MainUI.uiinstance.GetLastMaxPokerOrder();
            	if (pai == 16||pai==17) {
            		MainUI.uiinstance.Lemon.PlayMan(40);
				}else{
					MainUI.uiinstance.Lemon.PlayMan(35);
				}
			}
			if (!isman) {
				int pai = MainUI.uiinstance.GetLastMaxPokerOrder();
            	if (pai == 16||pai==17) {
            		MainUI.uiinstance.Lemon.PlayWoman(40);
				}else{
					MainUI.uiinstance.Lemon.PlayWoman(35);
				}
			}
			szChuType = "炸弹";
			break;
		case 98:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "三不带";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "三不带";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(29);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(29);
			}
			// 延时再报出牌点数
			yantype=MainUI.uiinstance.GetLastMaxPokerOrder();
			yanisman=isman;
			StartTimerPlay3();
			szChuType = "三不带";
			break;
		case 97:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "三带单";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "三带单";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(30);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(30);
			}
			szChuType = "三带单";
			break;
		case 96:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "三带对";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "三带对";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(31);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(31);	
			}
			szChuType = "三带对";
			break;
		case 95:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "飞机不带";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "飞机不带";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(34);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(34);
			}
			szChuType = "飞机不带";
			break;
		case 94:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "飞机带单";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "飞机带单";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(34);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(34);
			}
			szChuType = "飞机带单";
			break;
		case 93:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "飞机带对";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "飞机带对";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(34);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(34);
			}
			szChuType = "飞机带对";
			break;
		case 92:
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				if (isman) {
					MainUI.uiinstance.Lemon.PlayManDani();
					return "四带单";
				}
				if (!isman) {
					MainUI.uiinstance.Lemon.PlayWomanDani();
					return "四带单";
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(32);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(32);
			}
			szChuType = "四带单";
			break;
		case 88:
			// For a follow-up play the Dani clip is chosen one time in three; otherwise clip 33
			// plays and the method returns at once.
			if (!MainUI.uiinstance.GetJustChuIsFirst()) {
				// 随机选择播放“大你”或牌型语音
				if (s == 1) {
					if (isman) {
						MainUI.uiinstance.Lemon.PlayManDani();
						return "四带对";
					}
					if (!isman) {
						MainUI.uiinstance.Lemon.PlayWomanDani();
						return "四带对";
					}
				} else {
					if (isman) {
						MainUI.uiinstance.Lemon.PlayMan(33);
						return "四带对";
					}
					if (!isman) {
						MainUI.uiinstance.Lemon.PlayWoman(33);
						return "四带对";
					}
				}
			}
			if (isman) {
				MainUI.uiinstance.Lemon.PlayMan(33);
			}
			if (!isman) {
				MainUI.uiinstance.Lemon.PlayWoman(33);
			}
			szChuType = "四带对";
			break;
		default:
			break;
		}
		return szChuType;
	}
	/**
	 * Values below 11, negatives included, become their decimal string; 11 to 14 become J, Q, K
	 * and A, and any value from 15 up becomes "2".
	 */
	String GetViewUpString(int iPai) {
		if (iPai < 11) {
			return Integer.toString(iPai);
		}

		switch (iPai) {
		case 11:
			return "J";
		case 12:
			return "Q";
		case 13:
			return "K";
		case 14:
			return "A";
		default:
			return "2";
		}

	}
	
	/**
	 * GetChuCards fills the shared buffer for seat where and returns the count; the cards are then
	 * drawn from index 0 with a step of aCharX.
	 */
	void PaintCurChu(Canvas c, int where, int xStart, int y, int aCharX) {
		int num = MainUI.uiinstance.GetChuCards(where, m_chuCards);
		PaintAPeoplePokerListOther(c, m_chuCards, 0, num, xStart, y, aCharX);
	}
	void PaintBakCurChu(Canvas c, int where, int xStart, int y, int aCharX) {
		int num = MainUI.uiinstance.GetBakChuCards(where, m_chuCards);
		PaintAPeoplePokerListOther(c, m_chuCards, 0, num, xStart, y, aCharX);
	}
	/**
	 * Default paint for the sign bitmaps; paint is the text paint that PaintBase recolours and
	 * resizes on each frame.
	 */
	public Paint pgpaint = new Paint();
	public Paint paint = new Paint();
	/**
	 * 画自己的牌、左右两家的牌背和积分
	 * 
	 * @param c
	 */
	void PaintBase(Canvas c) {
		// Row spacing spreads the cards across the inset width but never exceeds two thirds of a
		// card. For 17 cards in the SetCanPaint example, (1540-128)/16 = 88 is capped to 85, and
		// the row starts (1412-1360)/2 = 26 pixels in.
		int aCharX = m_cardWidth * 2 / 3;
		m_selfPokersTopUp = (int) (m_bottom - 1.7 * m_cardHeight);
		
		if (m_viewTopCount > 0) {
			if (1 == m_viewTopCount) {
				m_selfPokersSkipUp = m_cardWidth;
			} else {
				m_selfPokersSkipUp = (m_right - m_left - m_cardWidth) / (m_viewTopCount - 1);
			}
			if (m_selfPokersSkipUp > aCharX) {
				m_selfPokersSkipUp = aCharX;
			}
			m_selfPokersLeftUp = (m_right - m_left - m_cardWidth - (m_viewTopCount - 1) * m_selfPokersSkipUp) / 2;
			PaintAPeoplePokerList0(c, m_Cards, 0, m_viewTopCount, m_left + m_selfPokersLeftUp, m_selfPokersTopUp,
					m_selfPokersSkipUp);
		}
		
		m_selfPokersTopDown = m_bottom-m_cardHeight;
		// With an empty hand the divisor is -1, so no division by zero occurs, and the draw loop
		// paints nothing.
		if (1 == m_viewBottomCount) {
			m_selfPokersSkipDown = m_cardWidth;
		} else {
			m_selfPokersSkipDown = (m_right - m_left - m_cardWidth) / (m_viewBottomCount - 1);
		}
		if (m_selfPokersSkipDown > aCharX) {
			m_selfPokersSkipDown = aCharX;
		}
		m_selfPokersLeftDown = (m_right - m_left - m_cardWidth - (m_viewBottomCount - 1) * m_selfPokersSkipDown) / 2;
		// The own role icon sits left of m_pbtnChu, directly above the lower row; selfSound
		// chooses between the two icon sets.
		int diZhu = MainUI.uiinstance.GetDiZhuIndex();
		if (-1 != diZhu) {
			if(diZhu==0){
				if(MainUI.uiinstance.Lemon.selfSound){
					c.drawBitmap(dizhu, m_pbtnChu.x-dizhu.getWidth(), m_selfPokersTopDown-dizhu.getHeight(), null);
				}else {
					c.drawBitmap(nvdizhu, m_pbtnChu.x-nvdizhu.getWidth(), m_selfPokersTopDown-nvdizhu.getHeight(), null);
				}
			}else{
				if(MainUI.uiinstance.Lemon.selfSound){
					c.drawBitmap(nong, m_pbtnChu.x-nong.getWidth(), m_selfPokersTopDown-nong.getHeight(), null);
				}else {
					c.drawBitmap(nvnong, m_pbtnChu.x-nvnong.getWidth(), m_selfPokersTopDown-nvnong.getHeight(), null);
				}
			}
		}
		PaintAPeoplePokerList0(c, m_Cards, m_viewTopCount, m_viewBottomCount, m_left + m_selfPokersLeftDown,
				m_selfPokersTopDown, m_selfPokersSkipDown);
		
		// Side seats stack backs vertically in two thirds of the space above the upper row. In the
		// example h = 580*2/3 - 129 = 257, so each back steps down 10 pixels.
		int h = (m_selfPokersTopUp - m_top) * 2 / 3 - m_littleHeight;
		int b = h / 24;
		PaintShuPeoplePoker(c, 2, m_left, m_top+m_littleHeight, b);
		PaintShuPeoplePoker(c, 1, m_right - m_littleWidth, m_top+m_littleHeight, b);
		
		// The colour and size are set on every frame because paint is shared, and the score text
		// is drawn just above the lower row.
		paint.setColor(Color.WHITE);
		paint.setTextSize(m_cardHeight / 4);
		c.drawText("积分:"+MainUI.uiinstance.loadshaer.jifen, m_left, m_bottom-m_cardHeight-2, paint);
		
	}
	
	public void paintdizhu(Canvas c,int xx,int yy,int ww){
		// Places one landlord icon and two peasant icons at fixed screen spots, chosen by the seat
		// GetDiZhuIndex returns; -1 and other values draw nothing. This method uses only the male
		// icon set.
		int diZhu = MainUI.uiinstance.GetDiZhuIndex();
		switch (diZhu) {
		case -1:
			break;
		case 0:
			c.drawBitmap(dizhu, MainUI.uiinstance.m_W/2, MainUI.uiinstance.m_H-2*m_cardWidth, null);
			c.drawBitmap(nong, MainUI.uiinstance.m_W-m_cardWidth, MainUI.uiinstance.m_H/2, null);
			c.drawBitmap(nong, m_left, MainUI.uiinstance.m_H/2, null);
			break;
		case 1:	
			c.drawBitmap(nong, MainUI.uiinstance.m_W/2, MainUI.uiinstance.m_H-2*m_cardWidth, null);
			c.drawBitmap(dizhu, MainUI.uiinstance.m_W-m_cardWidth, MainUI.uiinstance.m_H/2, null);
			c.drawBitmap(nong, m_left, MainUI.uiinstance.m_H/2, null);
			break;
		case 2:
			c.drawBitmap(nong, MainUI.uiinstance.m_W/2, MainUI.uiinstance.m_H-2*m_cardWidth, null);
			c.drawBitmap(nong, MainUI.uiinstance.m_W-m_cardWidth, MainUI.uiinstance.m_H/2, null);
			c.drawBitmap(dizhu, m_left, MainUI.uiinstance.m_H/2, null);
			break;
		default:
			break;
		}
		
	}
	/**
	 * 横向画其他玩家的牌背
	 * 
	 * @param c
	 */
	void PaintLittlePeoplePoker(Canvas c, int index, int xStart, int y, int aCHa) {
		// Draws GetCardCount(index) backs from left to right, each aCHa pixels after the previous
		// one.
		int num = MainUI.uiinstance.GetCardCount(index);
		for (int i = 0; i < num; i++) {
			PaintBackCard(c, xStart, y);
			xStart += aCHa;
		}
	}
	/**
	 * 竖向画其他玩家的牌背及地主/农民标志
	 * 
	 * @param c
	 */
	void PaintShuPeoplePoker(Canvas c, int index, int x, int yStart, int aCharY) {
		// After the loop yStart lies one step past the last back, and the role icon goes a full
		// card height below that. Seats 1 and 2 use the rightSound and leftSound flags to pick the
		// icon set; any other seat gets the male set.
		int num = MainUI.uiinstance.GetCardCount(index);
		for (int i = 0; i < num; i++) {
			PaintBackCard(c, x, yStart);
			yStart += aCharY;
		}
		int diZhu = MainUI.uiinstance.GetDiZhuIndex();
		if (-1 == diZhu) {
			return;
		}
		boolean isman=true;
		if (index==1) {
			isman=MainUI.uiinstance.Lemon.rightSound;
		}else if (index==2) {
			isman=MainUI.uiinstance.Lemon.leftSound;
		}
		if (index == diZhu) {
			if(isman){
				c.drawBitmap(dizhu, x, yStart + m_cardHeight, null);
			}else {
				c.drawBitmap(nvdizhu, x, yStart + m_cardHeight, null);
			}
		} else {
			if(isman){
				c.drawBitmap(nong, x, yStart + m_cardHeight, null);	
			}else {
				c.drawBitmap(nvnong, x, yStart + m_cardHeight, null);
			}
		}
	}
	/**
	 * 读取自己的牌和牌数
	 */
	private void ReadBase() {
		MainUI.uiinstance.GetCards(0, m_Cards);
		m_viewTopCount = 0;
		m_viewBottomCount = MainUI.uiinstance.GetCardCount(0);
	}

	/**
	 * Draws viewCount cards starting at card[xStart]. Selected cards are lifted by m_SelHeight. An
	 * index with no image still advances x, which leaves a gap. Returns the x just past the last
	 * step.
	 */
	int PaintAPeoplePokerList0(Canvas c, byte[] card, int xStart, int viewCount, int x, int y, int aCHa) {
		int t;
		for (int i = 0; i < viewCount; i++) {
			t = MainUI.uiinstance.GetImgIndex(card[i + xStart]);
			if (t > -1) {
				if (IsInSel(i + xStart)) {
					PaintACard(c, t, x, y - m_SelHeight);
				} else {
					PaintACard(c, t, x, y);
				}
			}
			x += aCHa;
			// Each card in the drag list gets a translucent grey rectangle over its full face,
			// placed at the card's pre-advance x. Later cards paint over it, so only the visible
			// strip stays grey, except on the last card where the whole face is covered.
			for (int integer : MainUI.uiinstance.m_panelView.m_dragSel) {
				if ((i + xStart) == integer) {
					paint2.setStrokeWidth(50);
					if (viewCount - 1 == integer - xStart) {
						RectF r1;
						if (IsInSel(i+xStart)) {
							r1 = new RectF(x-aCHa, y-m_SelHeight, x - aCHa + m_cardWidth, y-m_SelHeight + m_cardHeight);
						}else {
							r1 = new RectF(x-aCHa, y, x - aCHa + m_cardWidth, y + m_cardHeight);
						}
						paint2.setStyle(Paint.Style.FILL);
						paint2.setARGB(200, 128, 138, 135);
						c.drawRect(r1, paint2);
					}else {
						RectF r1;// 拖选遮罩的位置大小
						if (IsInSel(i+xStart)) {
							r1 = new RectF(x-aCHa, y-m_SelHeight, x - aCHa + m_cardWidth, y-m_SelHeight + m_cardHeight);
						}else {
							r1 = new RectF(x-aCHa, y, x - aCHa + m_cardWidth, y + m_cardHeight);
						}
						paint2.setStyle(Paint.Style.FILL);
						paint2.setARGB(200, 128, 138, 135);// 设置颜色
						c.drawRect(r1, paint2);
					}
				}
			}
		}
		return x;
	}


	/**
	 * Plain row drawing with no selection lift and no drag overlay; used for played cards and
	 * bottom cards.
	 */
	int PaintAPeoplePokerListOther(Canvas c, byte[] card, int xStart, int viewCount, int x, int y, int aCHa) {
		int t;
		for (int i = 0; i < viewCount; i++) {
			t = MainUI.uiinstance.GetImgIndex(card[i + xStart]);
			if (t > -1) {
				PaintACard(c, t, x, y);
			}
			x += aCHa;
		}
		return x;
	}
	void PutDown(float x, float y) {
		// Touches are normalised to the full view size. On the start screen, a tap within 40 to 59
		// percent of the width and 80 to 97 percent of the height runs the start sequence.
		float rx = x / m_yright;
		float ry = y / m_ybottom;
		if (MainUI.uiinstance.Lemon.iBgIndex == -1) {
			if (rx > 0.4 && rx < 0.59) {
				if (ry > 0.8 && ry < 0.97) {
					MainUI.uiinstance.Lemon.CheckAndChangeGG(7);
					MainUI.uiinstance.InitData();
					MainUI.isbeginclick=true;
					MainUI.uiinstance.Lemon.LoadVoice();
					// Runs after InitData and the isbeginclick flag, and reloads the background
					// using the current iBgIndex.
					InitCardsImageChu();
					MainUI.uiinstance.m_btnNew.setVisibility(View.GONE);
					MainUI.uiinstance.m_panelView.Goon();
					MainUI.uiinstance.Lemon.Play(1);
				}
			}
			
			return;
		}
		// The press is cleared before hit testing, so a touch outside both buttons shows no
		// pressed image. The inequalities are strict, so the edge pixels do not count as hits.
		m_downButton = -1;
		switch (MainUI.uiinstance.GetState()) {
		case 17:
			if (MainUI.uiinstance.IsWaiting()) {
				if (x > m_pbtnBack.x && x < m_pbtnBack.x + m_pbtnChuSize.x && y > m_pbtnBack.y
						&& y < m_pbtnBack.y + m_pbtnChuSize.y) {
					m_downButton = 6;
					MainUI.uiinstance.m_panelView.invalidate();
				}
				if (x > m_pbtnChu.x && x < m_pbtnChu.x + m_pbtnChuSize.x && y > m_pbtnChu.y
						&& y < m_pbtnChu.y + m_pbtnChuSize.y) {
					m_downButton = 7;
					MainUI.uiinstance.m_panelView.invalidate();
				}
				// A touch that starts a drag returns right after the redraw.
				if (MainUI.uiinstance.m_panelView.CheckDrag(x, y)) {
					MainUI.uiinstance.m_panelView.invalidate();
					return;
				}
			}
			break;
		case 12:
			if (MainUI.uiinstance.IsWaiting()) {
				if (x > m_pbtnBack.x && x < m_pbtnBack.x + m_pbtnChuSize.x && y > m_pbtnBack.y
						&& y < m_pbtnBack.y + m_pbtnChuSize.y) {
					m_downButton = 8;
					MainUI.uiinstance.m_panelView.invalidate();
				}
				if (x > m_pbtnChu.x && x < m_pbtnChu.x + m_pbtnChuSize.x && y > m_pbtnChu.y
						&& y < m_pbtnChu.y + m_pbtnChuSize.y) {
					m_downButton = 9;
					MainUI.uiinstance.m_panelView.invalidate();
				}
				if (MainUI.uiinstance.m_panelView.CheckDrag(x, y)) {
					MainUI.uiinstance.m_panelView.invalidate();
				}
			}
			break;
		}
	}

	boolean PutUp(float x, float y) {
		m_downButton = -1;
		// A drag is resolved before the buttons are checked. If every dragged index is already
		// selected, each one is toggled off through CheckSelIndex; otherwise each is added through
		// AddToSelIndex. The drag list is then emptied.
		if (MainUI.uiinstance.m_panelView.m_dragSel.size()>0) {
			if (MainUI.uiinstance.m_panelView.isDragAllInSel()) {
				for (int integer : MainUI.uiinstance.m_panelView.m_dragSel) {
					CheckSelIndex(integer);
				}
			}else {
				for (int integer : MainUI.uiinstance.m_panelView.m_dragSel) {
					MainUI.uiinstance.m_panelView.AddToSelIndex(integer);
				}
			}
			MainUI.uiinstance.m_panelView.m_dragSel.clear();
			MainUI.uiinstance.m_panelView.invalidate();
		}
		
		// The same swap applies here: with ishand, m_pbtnBack acts as play and m_pbtnChu as pass,
		// or as bid and no-bid in state 12. Every path of this method returns false.
		switch (MainUI.uiinstance.GetState()) {
		case 17:
			if (x > m_pbtnBack.x && x < m_pbtnBack.x + m_pbtnChuSize.x && y > m_pbtnBack.y
					&& y < m_pbtnBack.y + m_pbtnChuSize.y) {
				if (MainUI.uiinstance.Lemon.ishand) {
					//出牌
					MainUI.uiinstance.m_panelView.ChuButtonClick();
				}else {
					//不出
					MainUI.uiinstance.m_panelView.NotChuButtonClick();
				}
				return false;
			}
			if (x > m_pbtnChu.x && x < m_pbtnChu.x + m_pbtnChuSize.x && y > m_pbtnChu.y
					&& y < m_pbtnChu.y + m_pbtnChuSize.y) {
				if (MainUI.uiinstance.Lemon.ishand) {
					//不出
					MainUI.uiinstance.m_panelView.NotChuButtonClick();
				}else {
					//出牌
					MainUI.uiinstance.m_panelView.ChuButtonClick();
				}
				return false;
			}
			break;
		case 12:
			if (x > m_pbtnBack.x && x < m_pbtnBack.x + m_pbtnChuSize.x && y > m_pbtnBack.y
					&& y < m_pbtnBack.y + m_pbtnChuSize.y) {
				if (MainUI.uiinstance.Lemon.ishand) {
					//抢地主
					MainUI.uiinstance.m_panelView.QiangButtonClick();
				}else {
					//不抢
					MainUI.uiinstance.m_panelView.NotQiangButtonClick();
				}
				return false;
			}
			
			if (x > m_pbtnChu.x && x < m_pbtnChu.x + m_pbtnChuSize.x && y > m_pbtnChu.y
					&& y < m_pbtnChu.y + m_pbtnChuSize.y) {
				if (MainUI.uiinstance.Lemon.ishand) {
					//不抢
					MainUI.uiinstance.m_panelView.NotQiangButtonClick();
				}else {
					//抢地主
					MainUI.uiinstance.m_panelView.QiangButtonClick();
				}
			}
			break;
		}
		return false;
	}

	void CheckSelIndex(int index) {
		// Indices outside the current hand are ignored. Otherwise the index is toggled: removed if
		// present, added if not.
		int num = MainUI.uiinstance.GetCardCount(0);
		if (index < 0 || index >= num) {
			return;
		}
		boolean b = false;
		for (int i = 0; i < m_lstSel.size(); i++) {
			if (m_lstSel.get(i) == index) {
				b = true;
				m_lstSel.remove(i);
			}
		}
		if (!b) {
			m_lstSel.add(index);
			// When tips are on and the selection has just reached two cards, the pair is sent to
			// GetTiShiAsSelect. If it accepts (for example pp = {3, 4}), the selection is replaced
			// by the tip indices.
			if (MainUI.uiinstance.Lemon.bChuPaiTiShi && 2 == m_lstSel.size()) {
				int pp[] = new int[m_lstSel.size()];
				for (int i = 0; i < m_lstSel.size(); i++) {
					pp[i] = m_lstSel.get(i);
				}
				if (MainUI.uiinstance.GetTiShiAsSelect(pp, m_lstSel.size())) {
					ReadTiShiSel();
				}
			}
		}
	}
	void CheckSelIndexSelect(int index) {
		// Same toggle as CheckSelIndex, but with a fixed upper bound of 28 and without the tip
		// lookup.
		if (index < 0 || index >= 28) {
			return;
		}
		boolean b = false;
		for (int i = 0; i < m_lstSel.size(); i++) {
			if (m_lstSel.get(i) == index) {
				b = true;
				m_lstSel.remove(i);
			}
		}
		if (!b) {
			m_lstSel.add(index);
		}
	}
	boolean IsInSel(int index) {
		for (int i = 0; i < m_lstSel.size(); i++) {
			if (m_lstSel.get(i) == index) {
				return true;
			}
		}
		return false;
	}

	void ClearSel() {
		m_lstSel.clear();
	}

	void ReadSelCardToSelList() {
		// Copies the card bytes in selection order, not in hand order.
		m_selCardCount = m_lstSel.size();
		for (int i = 0; i < m_selCardCount; i++) {
			m_selCards[i] = m_Cards[m_lstSel.get(i)];
		}
	}

	void ReadTiShiSel() {
		int start[] = new int[32];
		int num;
		// GetTiShiIndex fills up to the 32 slots of start and returns the count used; the old
		// selection is discarded.
		num = MainUI.uiinstance.GetTiShiIndex(start);
		m_lstSel.clear();
		for (int i = 0; i < num; i++) {
			m_lstSel.add(start[i]);
		}
	}
	public void saveMyBitmap(String bitName,Bitmap mBitmap) throws IOException 
	{
		// mkdir creates only the last directory level. Failure to open the file is thrown to the
		// caller, while flush and close errors are printed. PNG is lossless, so the quality value
		// 100 has no effect.
		File f = new File(ALBUM_PATH);
		if (!f.exists()) 
			f.mkdir();
		
		f = new File(ALBUM_PATH+bitName + ".png") ;
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		try {
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void ChangeBitmap() {
	}
	
		/**
		 * Returns the same code-to-label mapping as the two-argument overload, without playing any
		 * sound.
		 */
		String GetChuTypeString(int chutype){
			String sz = "出错了";
			switch (chutype) {
			case 89:
				sz = "单个";
				break;
			case 90:
				sz = "对子";
				break;
			case 100:
				sz = "连子";
				break;
			case 99:
				sz = "连对";
				break;
			case 91:
				sz = "炸弹";
				break;
			case 98:
				sz = "三不带";
				break;
			case 97:
				sz = "三带单";
				break;
			case 96:
				sz = "三带对";
				break;
			case 95:
				sz = "飞机不带";
				break;
			case 94:
				sz = "飞机带单";
				break;
			case 93:
				sz = "飞机带对";
				break;
			case 92:
				sz = "四带单";
				break;
			case 88:
				sz = "四带对";
				break;
			default:
				break;
			}
			return sz;
		}
	/**
	 * 尝试读取指定路径下图片资源
	 * 
	 * @param path
	 *            读取的图片资源的路径
	 * @return 读取到的Bitmap
	 */
	Bitmap CreateFrom(String path) {
		Bitmap bitmap = null;
		AssetManager am = MainUI.uiinstance.getAssets();
		InputStream is = null;
		try {
			is = am.open(path);

			// Reads the whole asset into one buffer sized by available(). If opening or reading
			// fails, the stack trace is printed and null is returned. BitmapFactory also returns
			// null for bytes it cannot decode.
			int len = is.available();
			byte[] ss = new byte[len];
			int ops = is.read(ss, 0, len);
			// 先交给 MainUI 处理读取到的字节再解码
			MainUI.uiinstance.GetPaiBytes(ss, ops);
			// 执行BitmapFactory的decodeStream方法读取图片
			bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(ss));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
