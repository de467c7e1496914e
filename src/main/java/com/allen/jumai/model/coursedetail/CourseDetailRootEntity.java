/*
 * Wraps one CourseDetailEntity as RESULT on top of BaseEntity; RESULT stays null until setRESULT
 * is called.
 */
package com.allen.jumai.model.coursedetail;

import com.allen.jumai.model.BaseEntity;

public class CourseDetailRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
		
		private CourseDetailEntity RESULT;

		public CourseDetailEntity getRESULT() {
			return RESULT;
		}

		public void setRESULT(CourseDetailEntity rESULT) {
			RESULT = rESULT;
		}
		
}
