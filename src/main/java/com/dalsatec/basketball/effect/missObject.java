package com.dalsatec.basketball.effect;

class missObject{
	public enum MKIND{
		KIND_SCORES,//分数
		KIND_SHOT,//连续进球
		KIND_CLEAN_SHOT,//连续空心球
		KIND_TOTAL_SHOT,//总共进球
		KIND_TOTAL_CLEAN_SHOT,//总共空心球
		KIND_ROUND,//到达第多少关
	}
	public String missionStr;//!任务字符串
	public MKIND kind;//!什么类型的任务
	/**
	 * The score, streak, total count or one-based level to reach, by kind.
	 */
	public int number;//!和任务类型对应的数值
}
