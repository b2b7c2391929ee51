/*
 * Wraps one ChoiceEntity as a row that the base's isReading flag can mark. instance stores the
 * reference it is given, without copying or checking it.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import com.ixnevel.mockexam.entity.v0.choice.ChoiceEntity;

/**
 * Choice question row.
 */
public class SSTypeQuestionSelectEntity extends SSTypeEntity {
	public ChoiceEntity mChoiceEntities;

	public static SSTypeQuestionSelectEntity instance(ChoiceEntity choiceEntity) {
		SSTypeQuestionSelectEntity s = new SSTypeQuestionSelectEntity();
		s.mChoiceEntities = choiceEntity;
		return s;
	}
}
