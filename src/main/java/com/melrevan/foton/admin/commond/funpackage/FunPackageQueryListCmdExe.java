/*
 * Returns whatever the gateway's no-argument selectList yields, with no filtering, paging or
 * mapping done here.
 */
package com.melrevan.foton.admin.commond.funpackage;

import com.melrevan.foton.admin.domain.gateway.FunPackageGateway;
import com.melrevan.foton.admin.domain.system.FunPackage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * FunPackageQueryListCmdExe 查询功能包
 */
@Service
public class FunPackageQueryListCmdExe {

  @Autowired
  private FunPackageGateway funPackageGateway;

  public List<FunPackage> execute() {
    return funPackageGateway.selectList();
  }
}
