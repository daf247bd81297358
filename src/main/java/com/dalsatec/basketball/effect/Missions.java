/*
 * Keeps a fixed, ordered list of ball-unlock missions and checks the current game's progress
 * against it. Entry i of missList belongs to ball id i+1, and a mission counts as done when
 * Settings.openedBallMap has no null value for that id. getThreeMissions returns the texts of the
 * first three missions that are not done. checkMissionsGame looks at those same first three and
 * calls Settings.openBall for the first one whose threshold is met, showing a toast. The
 * constructor must have filled the list before either method is called.
 */
package com.dalsatec.basketball.effect;

import com.dalsatec.basketball.BaseketballShoot;
import com.dalsatec.basketball.GameLogic;
import com.dalsatec.basketball.GamePanel;
import com.dalsatec.basketball.Settings;

import java.util.ArrayList;
import java.util.List;

public class Missions {
	/**
	 * Order is meaningful: position i pairs with ball id i+1, so inserting, removing or reordering
	 * entries changes which ball each mission unlocks and which missions already count as done.
	 */
	public List<missObject> missList = new ArrayList<missObject>();
	
	/**
	 * The list is filled once here; initMissions only appends and never clears, so calling it
	 * again would add a second copy after the first.
	 */
	public Missions(){
		initMissions();
	}
	
	/**
	 * Each entry holds display text, a kind that selects which counter is compared, and a
	 * threshold compared with >=. Two entries share KIND_ROUND with 12; they are separate ids, so
	 * reaching that round can unlock them on successive check calls.
	 */
	public void initMissions(){
		missObject miss = new missObject();
		miss.missionStr = "投1个球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 1;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "获得100分";
		miss.kind = missObject.MKIND.KIND_SCORES;
		miss.number = 100;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "投1个空心球";
		miss.kind = missObject.MKIND.KIND_CLEAN_SHOT;
		miss.number = 1;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中2球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 2;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "到达第3关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 3;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中3球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 3;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "获得1000分";
		miss.kind = missObject.MKIND.KIND_SCORES;
		miss.number = 1000;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "投20个球";
		miss.kind = missObject.MKIND.KIND_TOTAL_SHOT;
		miss.number = 20;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "到达第5关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 5;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中2个空心球";
		miss.kind = missObject.MKIND.KIND_CLEAN_SHOT;
		miss.number = 2;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "获得3000分";
		miss.kind = missObject.MKIND.KIND_SCORES;
		miss.number = 3000;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "投50个球";
		miss.kind = missObject.MKIND.KIND_TOTAL_SHOT;
		miss.number = 50;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "到达第7关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 7;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中3个空心球";
		miss.kind = missObject.MKIND.KIND_CLEAN_SHOT;
		miss.number = 3;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中10个球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 10;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "到达第8关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 8;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "投200个球";
		miss.kind = missObject.MKIND.KIND_TOTAL_SHOT;
		miss.number = 200;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中4个空心球";
		miss.kind = missObject.MKIND.KIND_CLEAN_SHOT;
		miss.number = 4;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "到达第9关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 9;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中30个球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 30;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "投中30个空心球";
		miss.kind = missObject.MKIND.KIND_TOTAL_CLEAN_SHOT;
		miss.number = 30;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "获得6000分";
		miss.kind = missObject.MKIND.KIND_SCORES;
		miss.number = 6000;
		missList.add(miss);

		miss = new missObject();
		miss.missionStr = "到达第10关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 10;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中40个球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 40;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "投300个球";
		miss.kind = missObject.MKIND.KIND_TOTAL_SHOT;
		miss.number = 300;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "投中80个空心球";
		miss.kind = missObject.MKIND.KIND_TOTAL_CLEAN_SHOT;
		miss.number = 80;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "到达第11关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 11;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中50个球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 50;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "获得7000分";
		miss.kind = missObject.MKIND.KIND_SCORES;
		miss.number = 7000;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中5个空心球";
		miss.kind = missObject.MKIND.KIND_CLEAN_SHOT;
		miss.number = 5;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "到达第12关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 12;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中60个球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 60;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "获得8000分";
		miss.kind = missObject.MKIND.KIND_SCORES;
		miss.number = 8000;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "到达第12关";
		miss.kind = missObject.MKIND.KIND_ROUND;
		miss.number = 12;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "获得10000分";
		miss.kind = missObject.MKIND.KIND_SCORES;
		miss.number = 10000;
		missList.add(miss);
		
		miss = new missObject();
		miss.missionStr = "连中70个球";
		miss.kind = missObject.MKIND.KIND_SHOT;
		miss.number = 70;
		missList.add(miss);
	}
	
	/**
	 * 返回前3个还没有解锁的任务
	 * 不足3个时其余为null
	 */
	public String[] getThreeMissions(){
		// Three slots. If fewer than three missions remain, the unused slots stay null.
		String[] missStr = new String[3];
		int nowNumber = 0;
		for(int i=0;i<missList.size();i++){
			// A null lookup for id i+1 means that ball is still locked, so the mission is listed.
			if(Settings.openedBallMap.get(i+1)==null){
				missStr[nowNumber] = missList.get(i).missionStr;
				nowNumber++;
				// Stops as soon as three texts are collected, keeping the returned list to the
				// earliest unfinished missions.
				if(nowNumber==3)
					return missStr;
			}
		}
		return missStr;
	}
	
	/**
	 * Reads this game's streak and score counters from gp. It then walks the locked missions in
	 * list order and unlocks at most one per call, returning right after it. Any other met
	 * missions are picked up on later calls.
	 */
	public void checkMissionsGame(GamePanel gp){
		int shot = gp.InBallNumber;
		int cleanShot = gp.CleanInBallNumber;
		int scores = gp.nowScores;
		int havecheck = 0;
		for(int i=0;i<missList.size();i++){
			if(Settings.openedBallMap.get(i+1)==null){
				// havecheck counts only locked missions, so the check covers the same three that
				// getThreeMissions shows. Example: if ids 1 and 3 are open, ids 2, 4 and 5 are
				// checked and the scan returns on reaching id 6.
				if(++havecheck>3)
					return;
				missObject miss = missList.get(i);
				switch(miss.kind){
					case KIND_SCORES://分数
					// The score comes from gp.nowScores, the current game's score, not from any
					// saved total.
					if(scores>=miss.number){
						Settings.openBall(i+1);
						((BaseketballShoot)GameLogic.level.gameLogic.gameScreen.game).adapter.showToast("完成了一个任务，解锁了一个新球！");
						// Returning here means one unlock and one toast per call, even if a later
						// mission is also met.
						return;
					}
					break;
					
					case KIND_SHOT://连续进球
					// Compared with gp.InBallNumber, a per-game value; the mission text for this
					// kind speaks of consecutive baskets.
					if(shot>=miss.number){
						Settings.openBall(i+1);
						((BaseketballShoot)GameLogic.level.gameLogic.gameScreen.game).adapter.showToast("完成了一个任务，解锁了一个新球！");
						return;
					}
					break;
					
					case KIND_CLEAN_SHOT://连续空心球
					if(cleanShot>=miss.number){
						Settings.openBall(i+1);
						((BaseketballShoot)GameLogic.level.gameLogic.gameScreen.game).adapter.showToast("完成了一个任务，解锁了一个新球！");
						return;
					}
					break;
					
					case KIND_TOTAL_SHOT://总共进球
					// Uses Settings.totalIn instead of the panel, so progress builds up across
					// games.
					if(Settings.totalIn>=miss.number){
						Settings.openBall(i+1);
						((BaseketballShoot)GameLogic.level.gameLogic.gameScreen.game).adapter.showToast("完成了一个任务，解锁了一个新球！");
						return;
					}
					break;
					
					case KIND_TOTAL_CLEAN_SHOT://总共空心球
					// Uses Settings.totalCleanIn, the cumulative count of clean shots, not the
					// per-game streak.
					if(Settings.totalCleanIn>=miss.number){
						Settings.openBall(i+1);
						((BaseketballShoot)GameLogic.level.gameLogic.gameScreen.game).adapter.showToast("完成了一个任务，解锁了一个新球！");
						return;
					}
					break;
					
					case KIND_ROUND:
					// nowLevel is zero-based, so 1 is added first. Example: with nowLevel 2 the
					// player is on round 3, which meets a threshold of 3.
					if(GameLogic.level.nowLevel+1>=miss.number){
						Settings.openBall(i+1);
						((BaseketballShoot)GameLogic.level.gameLogic.gameScreen.game).adapter.showToast("完成了一个任务，解锁了一个新球！");
						return;
					}
					break;
				}
			}
		}
	}
}
