/*
 * Draws the card table through a CardPanelPaint and turns touches and button presses into game
 * actions on the MainUI singleton. A Handler timer that reschedules itself drives the game.
 * StartTimer2 posts Goon, which reads MainUI's state and runs one step: dealing, bidding or one
 * player's turn. Goon usually posts itself again, but stops when it must wait for the player or
 * when the round ends. While MainUI is waiting, the bid, pass and play handlers pass the player's
 * choice to MainUI, clear the waiting flag and restart the timer. Dragging across the hand
 * collects card indices in m_dragSel.
 */
package com.lemon.play.doudizhu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PanelView extends View 
{
	/**
	 * Result codes matched against PeopleCanChu in ChuButtonClick: values below zero reject the
	 * selection, and CHU2_R_SUCCEED lets the play go ahead.
	 */
	static final int CHU2_R_CARDCOUNT = -5;
	static final int CHU2_R_HASHUA_NOCHU = -3;
	static final int CHU2_R_HASLIANDUI_NOCHU = -4;
	static final int CHU2_R_MAXHUA = -2;
	static final int CHU2_R_NOPOKER = -1;
	static final int CHU2_R_SUCCEED = 0;
	static final int CHU2_R_SUCCEED_HALF = 1;
	//开始滑动
	private GestureDetector mGD;
	int m_chu2Index = 0;
	Handler handlerlight = new Handler();
	/**
	 * Runs one game-loop step; Goon calls StartTimer2 again itself whenever the loop should
	 * continue.
	 */
	Runnable runnablelight = new Runnable(){
        @Override
        public void run() {
        	Goon();
        }
    };
    Handler handlerpk = new Handler();
	/**
	 * After StartTimer3's three-second delay, this switches to state 17, the state in which Goon
	 * and the play buttons call the ChuPai methods, and redraws.
	 */
	Runnable runnablepk = new Runnable(){
        @Override
        public void run() {
        	MainUI.uiinstance.SetState(17);
			invalidate();
        }
    };
	public PanelView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	
	/**
	 * Schedules one Goon step ms milliseconds from now; calling it twice before the first post
	 * fires queues two steps.
	 */
	public void StartTimer2(int ms)
	{
		handlerlight.postDelayed(runnablelight, ms);
	}
	public void StartTimer3()
	{
		handlerpk.postDelayed(runnablepk, 3000);
	}
	//开始滑动
	public int ismove = 0;
	/**
	 * True when every index gathered by the current drag is already selected in the painter; an
	 * empty drag set gives true.
	 */
	public boolean isDragAllInSel()
	{
		Iterator<Integer> it = m_dragSel.iterator();
		while (it.hasNext())
		{
			if (!m_Paint.IsInSel(it.next()))
				return false;
		}
		return true;
	}
	/**
	 * Drag selection works only in states 11, 12 and 17, and the view is redrawn only when the
	 * point hit the hand.
	 */
	public void MouseMove(float x, float y)
	{
		int state = MainUI.uiinstance.GetState();
		if (state != 11 && state != 12 && state != 17)
			return;
		
		if (CheckDrag(x, y))
		{
			invalidate();
		}
	}
	public Set<Integer> m_dragSel = new HashSet<Integer>();
	public int poxtop = -1;
	/**
	 * Hit-tests the point against the player's two rows of cards, the lower row first, then the
	 * upper row lying between m_selfPokersTopUp and m_selfPokersTopDown. It adds the card under
	 * the point to m_dragSel. Returns true whenever the point lies in either row, even if that
	 * card was already dragged; the click sound plays only for a newly added card.
	 */
	public boolean CheckDrag(float x, float y) //判断是否在手牌区域
	{
		//判断是否在手牌区域
		
		int nWidth = m_Paint.m_selfPokersSkipDown*(m_Paint.m_viewBottomCount-1) + m_Paint.m_cardWidth;
		// A row spans one overlap step per card except the last, plus one full card: with a 40 px
		// step, 10 cards and a 90 px card it is 40*9+90 = 450 px.
		int nHeight = m_Paint.m_cardHeight;
	
		if (x < m_Paint.m_selfPokersLeftDown
			||x > (m_Paint.m_selfPokersLeftDown + nWidth)
			|| y > (m_Paint.m_selfPokersTopDown + nHeight)
			|| y < m_Paint.m_selfPokersTopDown)
		{
			nWidth = m_Paint.m_selfPokersSkipUp*(m_Paint.m_viewTopCount-1) + m_Paint.m_cardWidth;
			nHeight = m_Paint.m_cardHeight;
			if (x < m_Paint.m_selfPokersLeftUp
				||x > (m_Paint.m_selfPokersLeftUp + nWidth)
				|| y > m_Paint.m_selfPokersTopDown
				|| y < m_Paint.m_selfPokersTopUp)
			{
				return false;
			}
			// Guards the division by the upper row's step below.
			if (m_Paint.m_selfPokersSkipUp == 0)
				return false;
			
			// The card index is the offset from the row's left edge divided by the overlap step;
			// points over the last card's fully exposed face give a larger quotient and are
			// clamped to the last card.
			int poker = ((int)x - m_Paint.m_selfPokersLeftUp - m_Paint.m_left)/m_Paint.m_selfPokersSkipUp;
			if (poker > (m_Paint.m_viewTopCount-1))
				poker = (m_Paint.m_viewTopCount-1);
			if (AddToDragIndex(poker))
			{
				MainUI.uiinstance.Lemon.Play(3);
			}
			return true;
		}
		
		// Example: left 100, m_left 0, step 40 and x 230 give (230-100)/40 = 3, the fourth lower
		// card; x 500 gives 10, which is clamped to 9 with 10 cards.
		int poker = ((int)x - m_Paint.m_selfPokersLeftDown - m_Paint.m_left)/m_Paint.m_selfPokersSkipDown;
		if (poker > (m_Paint.m_viewBottomCount-1))
			poker = (m_Paint.m_viewBottomCount-1);
		
		// Lower-row indices follow the upper row's, so the upper count is added: with 7 upper
		// cards, lower card 3 becomes index 10.
		poker += m_Paint.m_viewTopCount;
		if (AddToDragIndex(poker))
		{
			MainUI.uiinstance.Lemon.Play(3);
		}
		return true;
	}
	/**
	 * Returns false and leaves the set unchanged when index is already there, which CheckDrag uses
	 * to play the sound once per card.
	 */
	public boolean AddToDragIndex(int index)
	{	
		Iterator<Integer> it = m_dragSel.iterator();
		while (it.hasNext())
		{
			if (index == it.next())
				return false;
		}
		m_dragSel.add(index);
		return true;
	}
	/**
	 * Appends index to the painter's selected list unless an equal entry is already present, so
	 * the list holds no duplicates.
	 */
	public void AddToSelIndex(int index)
	{
		for (int k = 0; k < m_Paint.m_lstSel.size(); ++k)
		{
			if (m_Paint.m_lstSel.get(k) == index)
				return;
		}
		m_Paint.m_lstSel.add(index);
	}
	/**
	 * Holds the layout values, the selection lists and the drawing code; onDraw and every hit test
	 * here read its fields.
	 */
	public CardPanelPaint m_Paint = new CardPanelPaint();
	@Override
    protected void onDraw(Canvas canvas) 
    {  
		//画表
		m_Paint.Paint(canvas);
		super.onDraw(canvas);
	}
	@Override
    public boolean onTouchEvent(MotionEvent event) 
	{   
		float x =  event.getX();  
		float y =  event.getY();  
		// Touches reach the hand only when iBgIndex is -1 or a game has begun; any other touch
		// offers to start a new game.
		if (MainUI.uiinstance.Lemon.iBgIndex == -1 || MainUI.uiinstance.IsBegined())
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				m_Paint.PutDown(x,y);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if (m_Paint.PutUp(x,y))
					invalidate();
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				MouseMove(x,y);
			}
			// Returning true for the down event keeps Android delivering the move and up events of
			// the same gesture to this view.
			return true;
		}
		else
		{
			new AlertDialog.Builder(MainUI.uiinstance).setTitle("友情提示")//设置对话框标题  

			.setMessage("新游戏还没有开始！是否开始一局？")//设置显示的内容  

			.setPositiveButton("开始",new DialogInterface.OnClickListener() {//添加确定按钮  

				@Override  
				public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件 
					MainUI.uiinstance.Lemon.Play(1);
					// Starting a game means entering state 10 and running Goon after 300 ms, which
					// deals the cards.
					MainUI.uiinstance.SetState(10);
					MainUI.uiinstance.m_panelView.StartTimer2(300);					
				}

			}).setNegativeButton("取消",new DialogInterface.OnClickListener() {//添加返回按钮  

				@Override  
				public void onClick(DialogInterface dialog, int which) {//响应事件  

					MainUI.uiinstance.Lemon.Play(1);
				}  

			}).show();//在按键响应事件中显示此对话框 
		}
		// If the superclass returns false for the down event, the rest of that gesture is not
		// delivered, so the dialog is not raised again for its move and up events.
		return super.onTouchEvent(event);
	}
	/**
	 * Runs one game step for the current MainUI state and, unless the step must wait for the
	 * player or the round has ended, schedules the next step; the New button is hidden on every
	 * step.
	 */
	void Goon()
	{
		int state = MainUI.uiinstance.GetState();
		MainUI.uiinstance.m_btnNew.setVisibility(View.GONE);
		switch (state)
		{
		// State 10 clears the selection, calls Clear and PutCard, and continues after 1 s.
		case 10:
			
			m_Paint.ClearSel();
			MainUI.uiinstance.Clear();
			MainUI.uiinstance.PutCard();
			invalidate();
			StartTimer2(1000);
			break;
		case 13:
			m_Paint.ClearSel();
			MainUI.uiinstance.DaDi();
			StartTimer2(1500);
			invalidate();
			break;
		case 12:
			m_Paint.ClearSel();
			// A true result hands the bid to the player: the loop stops until QiangButtonClick or
			// NotQiangButtonClick restarts it.
			if (MainUI.uiinstance.QiangDiZhu())
			{
				MainUI.uiinstance.SetIsWaiting(true);
				invalidate();
			}
			else
			{
				// Otherwise an opponent has just bid: sound 38 plays for a bid and 39 for a pass,
				// in the male or female voice chosen for that seat (1 is right, 2 is left).
				if (MainUI.uiinstance.Lemon.isopensound) {
					int index = MainUI.uiinstance.GetJustOperaterIndex();
					if (index == 1) {//右边开口要地主
						if (MainUI.uiinstance.GetIsQiang(1)){
							if (MainUI.uiinstance.Lemon.rightSound) {
								MainUI.uiinstance.Lemon.PlayMan(38);
							} else {
								MainUI.uiinstance.Lemon.PlayWoman(38);
							}
						}
						else {//不要
							if (MainUI.uiinstance.Lemon.rightSound) {
								MainUI.uiinstance.Lemon.PlayMan(39);
							} else{
								MainUI.uiinstance.Lemon.PlayWoman(39);
							}
						}
					} else if (index == 2) {//左边开口要地主
						if (MainUI.uiinstance.GetIsQiang(2)){
							if (MainUI.uiinstance.Lemon.leftSound)
								MainUI.uiinstance.Lemon.PlayMan(38);
							else
							MainUI.uiinstance.Lemon.PlayWoman(38);
						}
						else {
							if (MainUI.uiinstance.Lemon.leftSound)
								MainUI.uiinstance.Lemon.PlayMan(39);
							else
							MainUI.uiinstance.Lemon.PlayWoman(39);
						}
					}
				}
				StartTimer2(1000);
				invalidate();
			}
			break;
		// State 20 follows a finished round; it goes back to state 10 so the next Goon deals a new
		// hand.
		case 20:
			MainUI.uiinstance.SetState(10);
			StartTimer2(1000);
			break;
		case 17:
			// Per the branches below: 0, 1 and 2 end the round, 10 is the player's turn, 11 means
			// an opponent played and 12 means an opponent passed.
			int result = MainUI.uiinstance.ChuPai();
			switch (result)
			{
			case 0: //对局结束，结算积分
				// The round result and the multiplier go to AlertAndjifen, then jifen is reloaded;
				// no timer is posted, so the loop rests in state 20.
				MainUI.uiinstance.loadshaer.AlertAndjifen(0, MainUI.uiinstance.GetBeiShu());
				MainUI.uiinstance.SetState(20);
				MainUI.uiinstance.loadshaer.jifen=MainUI.uiinstance.loadshaer.getJifen();
				invalidate();
				break;
			case 1:
				MainUI.uiinstance.loadshaer.AlertAndjifen(1, MainUI.uiinstance.GetBeiShu());
				MainUI.uiinstance.SetState(20);
				MainUI.uiinstance.loadshaer.jifen=MainUI.uiinstance.loadshaer.getJifen();
				invalidate();
				break;
			case 2:
				MainUI.uiinstance.loadshaer.AlertAndjifen(2, MainUI.uiinstance.GetBeiShu());
				MainUI.uiinstance.SetState(20);
				MainUI.uiinstance.loadshaer.jifen=MainUI.uiinstance.loadshaer.getJifen();
				invalidate();
				break;
			case 10: //等待自己出牌
				// The loop stops here until a play button is pressed; with hints enabled and a
				// hint available, the hint cards are preselected.
				MainUI.uiinstance.SetIsWaiting(true);
				if (MainUI.uiinstance.Lemon.bChuPaiTiShi && MainUI.uiinstance.GetTiShi())
					m_Paint.ReadTiShiSel();
				invalidate();
				break;
			case 12:
				//显示对方操作
				invalidate();
				//音效播放
				if (MainUI.uiinstance.Lemon.isopensound) {
					// Math.round of a value in [0,3) gives 0 to 3, so the pass clip is 1 to 4; for
					// example, 0.6*3 = 1.8 rounds to 2 and plays clip 3. Clips 1 and 4 come up
					// half as often as clips 2 and 3.
					int randomNum = (int) Math.round(Math.random()*3);
					int index = MainUI.uiinstance.GetJustOperaterIndex();

					if (index == 1) {//右边
						if (MainUI.uiinstance.Lemon.rightSound)
							MainUI.uiinstance.Lemon.PlayManBuyao(randomNum + 1);
						else
							MainUI.uiinstance.Lemon.PlayWomanBuyao(randomNum + 1);
					}
					else if (index == 2) {//左边
						if (MainUI.uiinstance.Lemon.leftSound)
							MainUI.uiinstance.Lemon.PlayManBuyao(randomNum + 1);
						else
							MainUI.uiinstance.Lemon.PlayWomanBuyao(randomNum + 1);
					}
				}
				StartTimer2(1000);
				break;
			case 11:
				//显示对方操作
				invalidate();
				// The type of the play just made chooses an extra animation: 91 posts
				// runnabledongh and 93 to 95 post planeAnimation, both on MainUI's handler.
				int rt1 = MainUI.uiinstance.GetChuType(MainUI.uiinstance.GetJustOperaterIndex());
				if (rt1 == 91)
					MainUI.uiinstance.hand.post(MainUI.uiinstance.runnabledongh);
				if (rt1 == 93 || rt1 == 94 || rt1 == 95)
					MainUI.uiinstance.hand.post(MainUI.uiinstance.planeAnimation);
				if (MainUI.uiinstance.Lemon.isopensound) {
					int index = MainUI.uiinstance.GetJustOperaterIndex();
					if (index == 1) {//右边
							m_Paint.playsound(index, MainUI.uiinstance.Lemon.rightSound);
					} else if (index == 2) {//左边
						m_Paint.playsound(index, MainUI.uiinstance.Lemon.leftSound);
					}
				}
				StartTimer2(1000);//延时出牌
				break;
			}
			break;
		}
	}

	
	//强地主
	void QiangButtonClick() {
		// Acts only in the bidding state while the game waits for the player; clearing the waiting
		// flag first makes any further tap do nothing.
		int state = MainUI.uiinstance.GetState();
		if (state == 12) {
			if (MainUI.uiinstance.IsWaiting()) {
				MainUI.uiinstance.SetIsWaiting(false);
				MainUI.uiinstance.QiangDiZhu2(true);
				if (MainUI.uiinstance.Lemon.isopensound)
				{
					if (MainUI.uiinstance.Lemon.selfSound)
						MainUI.uiinstance.Lemon.PlayMan(38);
					else
						MainUI.uiinstance.Lemon.PlayWoman(38);
				}
				invalidate();
				StartTimer2(1000);
			}
		}
	}


	//不强地主
	void NotQiangButtonClick() {
		// Same flow as the bid button, but it passes false and plays the pass sound 39.
		int state =MainUI.uiinstance.GetState();
		if (state == 12) {
			if (MainUI.uiinstance.IsWaiting()) {
				MainUI.uiinstance.SetIsWaiting(false);
				MainUI.uiinstance.QiangDiZhu2(false);
				if (MainUI.uiinstance.Lemon.isopensound)
				{
					if (MainUI.uiinstance.Lemon.selfSound)
						MainUI.uiinstance.Lemon.PlayMan(39);
					else
						MainUI.uiinstance.Lemon.PlayWoman(39);
				}
				invalidate();
				StartTimer2(1000);
			}
		}
	}
	//不出	
	void NotChuButtonClick() {
		int state = MainUI.uiinstance.GetState();
		if (state == 17) {
			if (MainUI.uiinstance.IsWaiting()) {
				// Passing happens only when ChuPai2_Guo accepts it; otherwise nothing changes and
				// the turn stays with the player.
				if (MainUI.uiinstance.ChuPai2_Guo()) {
					MainUI.uiinstance.SetIsWaiting(false);
					m_Paint.ClearSel();

					if (MainUI.uiinstance.Lemon.isopensound) {
						int randomNum = (int) Math.round(Math.random()*3);
						if (MainUI.uiinstance.Lemon.selfSound)//自己
							MainUI.uiinstance.Lemon.PlayManBuyao(randomNum + 1);
						else
							MainUI.uiinstance.Lemon.PlayWomanBuyao(randomNum + 1);
					}
					invalidate();
					StartTimer2(1000);
				}
			}
		}
	}
	//出牌 
	void ChuButtonClick() {
		// Plays the selected cards: the selection is copied into MainUI, checked by PeopleCanChu
		// and, when accepted, played by ChuPai2.
		int state = MainUI.uiinstance.GetState();
		if (state == 17) {
			if (MainUI.uiinstance.IsWaiting()) {
				m_Paint.ReadSelCardToSelList();
				// With nothing selected and a hint available, the tap selects the hint cards
				// instead of playing, so a second tap plays them.
				if (m_Paint.m_lstSel.size()==0 && MainUI.uiinstance.GetTiShi()) {
					m_Paint.ReadTiShiSel();
					MainUI.uiinstance.m_panelView.invalidate();
					return;
				}

				// PeopleCanChu takes no arguments, so the selection must reach MainUI before it is
				// called.
				MainUI.uiinstance.SetSelPokers(m_Paint.m_selCards, m_Paint.m_selCardCount);
				int canchu = MainUI.uiinstance.PeopleCanChu();
				switch (canchu) {
				case CHU2_R_NOPOKER: {
					new AlertDialog.Builder(MainUI.uiinstance).setTitle("友情提示")
							//设置对话框标题
							.setMessage("出乱了哦！").setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

						@Override
						public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
							MainUI.uiinstance.Lemon.Play(1);
						}

					}).show();//在按键响应事件中显示此对话框
					break;
				}
				case CHU2_R_HASLIANDUI_NOCHU:
					// This rejection shows its message through MainUI's alertprompt runnable
					// instead of a dialog built here.
					MainUI.uiinstance.hand.post(MainUI.uiinstance.alertprompt);
					break;
				case CHU2_R_HASHUA_NOCHU:
					new AlertDialog.Builder(MainUI.uiinstance).setTitle("友情提示")//设置对话框标题
					.setMessage("没按规则出！").setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
						@Override
						public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
							MainUI.uiinstance.Lemon.Play(1);
						}
					}).show();//在按键响应事件中显示此对话框
					break;
				case CHU2_R_MAXHUA:
					new AlertDialog.Builder(MainUI.uiinstance).setTitle("友情提示")//设置对话框标题
					.setMessage("太小了！").setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
						@Override
						public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
							MainUI.uiinstance.Lemon.Play(1);
						}
					}).show();//在按键响应事件中显示此对话框
					break;
				case CHU2_R_SUCCEED:
					// Waiting is cleared before ChuPai2 runs, so further taps are ignored while
					// the play is resolved.
					MainUI.uiinstance.SetIsWaiting(false);
					int result = MainUI.uiinstance.ChuPai2();
					switch (result) {
						case 0: //对局结束，结算积分
							MainUI.uiinstance.loadshaer.AlertAndjifen(0, MainUI.uiinstance.GetBeiShu());
							MainUI.uiinstance.SetState(20);
							invalidate();
							MainUI.uiinstance.loadshaer.jifen=MainUI.uiinstance.loadshaer.getJifen();
							break;
						case 1:
							MainUI.uiinstance.loadshaer.AlertAndjifen(1, MainUI.uiinstance.GetBeiShu());
							MainUI.uiinstance.SetState(20);
							invalidate();
							MainUI.uiinstance.loadshaer.jifen=MainUI.uiinstance.loadshaer.getJifen();
							break;
						case 2:
							MainUI.uiinstance.loadshaer.AlertAndjifen(2, MainUI.uiinstance.GetBeiShu());
							MainUI.uiinstance.SetState(20);
							invalidate();
							MainUI.uiinstance.loadshaer.jifen=MainUI.uiinstance.loadshaer.getJifen();
							break;
						// 11 means the play was accepted and the round goes on: the animation and
						// the sound for seat 0 run, then the loop restarts after 1 s for the next
						// player.
						case 11:
							int result1 = MainUI.uiinstance.GetChuType(0);
							if (result1 == 91)
								MainUI.uiinstance.hand.post(MainUI.uiinstance.runnabledongh);
							if (result1 == 93 || result1 == 94 || result1 == 95)
								MainUI.uiinstance.hand.post(MainUI.uiinstance.planeAnimation);
							if (MainUI.uiinstance.Lemon.isopensound)
								m_Paint.playsound(0, MainUI.uiinstance.Lemon.selfSound);
							StartTimer2(1000);//延时出牌
							break;
					}
					// Runs after every ChuPai2 result, so the played cards never stay selected.
					m_Paint.ClearSel();
					invalidate();
					break;
				}

			}
		}
	
	}
}
