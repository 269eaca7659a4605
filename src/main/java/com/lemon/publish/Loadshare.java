/*
 * Settles each round's score and stores scores and voice choices in two private SharedPreferences
 * files. AlertAndjifen works out every seat's gain or loss from the winner and the landlord seat
 * and adds it to the running totals in the "jifen" file. It then plays a result sound and shows a
 * dialog whose buttons either call the panel's StartTimer2 or return to the start state through
 * quxiao. The score setters add to the stored totals rather than replace them. The voice getters
 * and setters use the "shengyin" file.
 */
package com.lemon.publish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.lemon.play.doudizhu.MainUI;

public class Loadshare {
	/**
	 * Only hold the last value read by their getter; nothing else reads these fields.
	 */
	public int leftjifen=0;
	public int rightjifen=0;
	public int jifen=0;
	
	Context context;
	SharedPreferences prefs;
	/**
	 * The context is kept so every getter and setter can reopen its preferences file on each call.
	 */
	public Loadshare(Context context) {
		this.context = context;
	}

	public void AlertAndjifen(final int resultPlayer,int point) {
int[] pointAll= new int[3];
		
		// The landlord wins: the landlord gains 2·point and each farmer loses point. With point 3
		// and landlord seat 1 the result is {−3, 6, −3}. When a farmer wins, the signs reverse;
		// with landlord seat 2 the result is {3, 3, −6}. Both cases sum to zero.
		if (MainUI.uiinstance.GetDiZhuIndex() == resultPlayer)
		{
			for (int i=0;i<3;i++)
			{
				if(MainUI.uiinstance.GetDiZhuIndex() == i){
					pointAll[i] = 2* point;
				}else{
					
					pointAll[i] =-point;
				}
				
			}
		}else
		{
			for (int i=0;i<3;i++)
			{
				
				if(i!=MainUI.uiinstance.GetDiZhuIndex()){
					pointAll[i] =point;
				}else{
					pointAll[i] =-2* point;
				}
				
			}
		
		}
		// Seat 0 adds to "jifen", seat 1 to "rightjifen" and seat 2 to "leftjifen". Each call adds
		// to that seat's stored total.
		setJifen(pointAll[0]);
		setRightjifen(pointAll[1]);
		setLeftjifen(pointAll[2]);
	
		// Exactly one of the three dialogs below shows: seat 0 won, another seat won as landlord,
		// or another seat won as a farmer. Every message reports pointAll[0], seat 0's own change.
		// Sound 9 plays when that change is positive and sound 10 otherwise.
		if(resultPlayer == 0){
			if (pointAll[0]>0){
				MainUI.uiinstance.Lemon.Play(9);//音乐
			}else{
				MainUI.uiinstance.Lemon.Play(10);//音乐
			}
			
			AlertDialog.Builder d1 = new AlertDialog.Builder(MainUI.uiinstance)
					.setTitle("友情提示")
					.setMessage(
							"恭喜你获得胜利，积分" + pointAll[0] + "！再来一局？")
					.setPositiveButton("再来一局",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									MainUI.uiinstance.Lemon.Play(1);//音乐
									// 再来一局 plays sound 1 and calls the panel's StartTimer2 with
									// 500; 取消 goes back through quxiao.
									MainUI.uiinstance.m_panelView.StartTimer2(500);

								}

							}).setNeutralButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog, int which) {
										
											quxiao();
											MainUI.uiinstance.Lemon.Play(1);//音乐
										}
									});

			d1.show();

		}

		// Here the winner is a computer seat that holds the landlord role.
		if (resultPlayer != 0) {
			if(resultPlayer ==MainUI.uiinstance.GetDiZhuIndex()){
	
				if (pointAll[0]>0){
					MainUI.uiinstance.Lemon.Play(9);//音乐
				}else{
					MainUI.uiinstance.Lemon.Play(10);//音乐
				}
				AlertDialog.Builder d1 = new AlertDialog.Builder(MainUI.uiinstance)
				.setTitle("友情提示")
				.setMessage(
						"电脑地主获得胜利，积分" + pointAll[0] + "！再来一局？")
				.setPositiveButton("再来一局",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							
								MainUI.uiinstance.Lemon.Play(1);//音乐
								MainUI.uiinstance.m_panelView.StartTimer2(500);

							}

						}).setNeutralButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										quxiao();
										MainUI.uiinstance.Lemon.Play(1);//音乐
		
									
									}

								});
				d1.show();
			}
			
		}
		// Here the winner is a computer seat on the farmer side.
		if (resultPlayer != 0) {
			if ( resultPlayer!= MainUI.uiinstance.GetDiZhuIndex()) {
		
				if (pointAll[0]>0){
					MainUI.uiinstance.Lemon.Play(9);//音乐
				}else{
					MainUI.uiinstance.Lemon.Play(10);//音乐
				}
				AlertDialog.Builder d1 = new AlertDialog.Builder(MainUI.uiinstance)
						.setTitle("友情提示")
						.setMessage(
								"电脑农民获得胜利，积分" + pointAll[0]
										+ "！再来一局？")
						.setPositiveButton("再来一局",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
									
										MainUI.uiinstance.Lemon.Play(1);//音乐
										MainUI.uiinstance.m_panelView.StartTimer2(500);

									}

								}).setNeutralButton("取消",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// This branch plays the sound before calling quxiao;
												// the other two call quxiao first.
												MainUI.uiinstance.Lemon.Play(1);//音乐
												quxiao();
												
											
											}
										});
				d1.show();

			}
		}

	}
	
	/**
	 * Leaves the round for the start screen: clears isbeginclick, sets iBgIndex to −1, switches to
	 * state 10, shows the new-game button, resets the played-card images and redraws.
	 */
	public void quxiao (){
		MainUI.isbeginclick=false;
		MainUI.uiinstance.m_btnNew.setVisibility(View.VISIBLE);
		MainUI.uiinstance.Lemon.iBgIndex = -1;
		MainUI.uiinstance.SetState(10);
		MainUI.uiinstance.m_panelView.m_Paint.InitCardsImageChu();
		MainUI.uiinstance.m_panelView.invalidate();
		
	}
	
	
	/**
	 * 保存个人积分/读取个人积分
	 */
	public int getLeftjifen() {
		// Rereads the file on every call and gives 0 if the key was never written.
		prefs = context.getSharedPreferences("jifen",Context.MODE_PRIVATE);
		leftjifen = prefs.getInt("leftjifen", 0);
		return leftjifen;
	}

	public void setLeftjifen(int jifen1) {
		prefs = context.getSharedPreferences("jifen",Context.MODE_PRIVATE);
		int stored = prefs.getInt("leftjifen", 0);
		SharedPreferences.Editor editor = prefs.edit();
		// Adds the round's change to the saved total. A stored 10 and a jifen1 of −3 give 7.
		// commit writes synchronously before returning.
		editor.putInt("leftjifen", jifen1 + stored);
		editor.commit();

	}
	public int getRightjifen() {
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		rightjifen = prefs.getInt("rightjifen", 0);
		return rightjifen;
	}

	public void setRightjifen(int jifen1) {
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		int stored = prefs.getInt("rightjifen", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("rightjifen", jifen1 + stored);
		editor.commit();

	}
	
	
	public int getJifen() {
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		// Unlike the other two score getters, this one does not update its cached field.
		return prefs.getInt("jifen", 0);
	}

	public void setJifen(int jifen1) {
		prefs = context.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		int stored = prefs.getInt("jifen", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("jifen", jifen1 + stored);
		editor.commit();

	}

	// 声音设置
	public String getShengyin() {
		prefs = context.getSharedPreferences("shengyin", Context.MODE_PRIVATE);
		// Gives an empty string when nothing has been saved.
		return prefs.getString("shengyin", "");
	}

	public void setShengyin(String shengyin) {
		prefs = context.getSharedPreferences("shengyin", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("shengyin", shengyin);
		editor.commit();

	}

	public int getSelfSound(){
		prefs = context.getSharedPreferences("shengyin", Context.MODE_PRIVATE);
		// Reads the "shengyin" file written by setSelfSound, not the default preferences the
		// settings screen writes. Before any call to setSelfSound it gives the settings' default,
		// 0 (男声).
		return Integer.parseInt(prefs.getString("self", "0"));
	}
	public int getleftSound(){
		prefs = context.getSharedPreferences("shengyin", Context.MODE_PRIVATE);
		// 1 (女声), the settings' default, if "left" was never stored.
		return Integer.parseInt(prefs.getString("left", "1"));
	}
	public int getrightSound(){
		prefs = context.getSharedPreferences("shengyin", Context.MODE_PRIVATE);
		// 1 (女声), the settings' default, if "right" was never stored.
		return Integer.parseInt(prefs.getString("right", "1"));
	}
	
	/**
	 * The voice choices are stored as strings, and the getters above parse them with
	 * Integer.parseInt, so a non-numeric value would make those getters throw
	 * NumberFormatException.
	 */
	public void setSelfSound(String value){
		prefs = context.getSharedPreferences("shengyin", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("self", value);
		editor.commit();
	}
	public void setLeftSound(String value){
		prefs = context.getSharedPreferences("shengyin", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("left", value);
		editor.commit();
	}
	public void setrightSound(String value){
		prefs = context.getSharedPreferences("shengyin", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("right", value);
		editor.commit();
	}
}
