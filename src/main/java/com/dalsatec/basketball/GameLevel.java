/*
 * Tracks the level number, background index and ball supply for a round, and decides pass or game
 * over. subBall and addBall change ballNum, with addBall capping it at 10. checkPass acts once the
 * panel's totalShot reaches 10. nextLevel and reStart reset the panel counters and the round, and
 * only reStart also restores 10 balls and Aim.Num. These methods read and write fields of
 * gameLogic.gameScreen.gamePanel directly, so that panel must exist before any of them is called.
 */
package com.dalsatec.basketball;

import com.dalsatec.basketball.game.Aim;

public class GameLevel {
	
	//当前关卡
	public int nowLevel = 0;
	//背景编号
	public int nowBack = 0;
	//球编号
	public int nowBall = 0;
	
	//当前有的球的数量
	public int ballNum = 10;
	
	public int haveShot = 0;
	
	public GameLogic gameLogic;
	
	public GameLevel(GameLogic gameLogic){
		this.gameLogic = gameLogic;
	}
	
	//使用球
	public void subBall(){
		ballNum--;
		// Only subBall and reStart copy ballNum into the panel's ballCache.
		gameLogic.gameScreen.gamePanel.ballCache = ballNum;
	}
	
	//當碰到了邊界後的處理
	public void collideBackGround(){
		
		//判断游戏是否结束
		if(ballNum == 0){
			gameLogic.setState(GameLogic.STATE.STATE_OVER);
		}
	}
	
	//检查游戏是否通过
	public boolean checkPass(){
		//判断游戏是否通过
		
		if(gameLogic.gameScreen.gamePanel.totalShot>=10){
			// With totalShot 10 and ballNum 3 this returns true and enters STATE_PASS; with
			// ballNum 0 it returns false and marks the game over.
			if(ballNum == 0){
				if(gameLogic.nowState != GameLogic.STATE.STATE_OVER){
					gameLogic.nowState =GameLogic.STATE.STATE_OVER;
				}
				return false;
			}else{
				if(gameLogic.nowState != GameLogic.STATE.STATE_PASS){
					// The state guard means Aim.Num drops once per entry into STATE_PASS, not on
					// every call.
					Aim.Num -- ;
					gameLogic.setState(GameLogic.STATE.STATE_PASS);
				}
			}
			return true;
		}
		return false;
	}
	
	public void addBall(){
		if(ballNum<10){
			ballNum ++;
		}
		haveShot ++;
	}
	
	public void nextLevel(){
		gameLogic.nowState = GameLogic.STATE.STATE_RUN;
		// Backgrounds cycle through indices 0 to 8, so nowBack 8 wraps to 0.
		nowBack =(nowBack+1)%9;
		gameLogic.gameScreen.gamePanel.totalShot = 0;
		nowLevel ++;
		gameLogic.gameScreen.gamePanel.round.restartAction();
		haveShot =0;
	}
	
	public void reStart(){
		gameLogic.gameScreen.gamePanel.round.restartAction();
		gameLogic.nowState = GameLogic.STATE.STATE_RUN;
		nowBack = 0;
		nowLevel =0;
		ballNum = 10;
		gameLogic.gameScreen.gamePanel.ballCache = ballNum;
		haveShot = 0;
		Aim.Num = 20;//设置可用的aim数量
		gameLogic.gameScreen.gamePanel.totalShot =0;
		gameLogic.gameScreen.gamePanel.InBallNumber = 0;
		gameLogic.gameScreen.gamePanel.CleanInBallNumber = 0;
		gameLogic.gameScreen.gamePanel.nowScores = 0;
	}
}
