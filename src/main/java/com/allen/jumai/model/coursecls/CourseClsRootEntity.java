/*
 * Carries a list of CourseClsListEntity records as RESULT on top of BaseEntity, keeping the
 * caller's list reference rather than copying it.
 */
package com.allen.jumai.model.coursecls;

import com.allen.jumai.model.BaseEntity;

import java.util.List;

public class CourseClsRootEntity extends BaseEntity{
	private static final long serialVersionUID = 1L;
		
		private List<CourseClsListEntity> RESULT;

		public List<CourseClsListEntity> getRESULT() {
			return RESULT;
		}

		public void setRESULT(List<CourseClsListEntity> rESULT) {
			RESULT = rESULT;
		}
		
}
